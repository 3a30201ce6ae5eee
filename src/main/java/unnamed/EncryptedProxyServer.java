/*
 * Serves one file over HTTP on a free localhost port. The constructor opens the listening socket
 * and starts an AcceptLoop daemon thread. Each ResponseHandler it creates reads file, mimeType and
 * handler from this object and calls back into parseHeaders, sendError and sendResponse. getUri
 * and getFileUri build the URL to request. The request path is never read when answering, so every
 * request receives the same file. stop closes the socket, which ends the accept loop.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A simple local HTTP server that streams a decrypted file.
 */
public class EncryptedProxyServer {

    /**
     * The file served to every request, whatever path was requested.
     */
    final File file;

    final String mimeType;

    final ServerSocket serverSocket;

    private Thread serverThread;

    /**
     * Receives a message with what = -1 when a handler cannot open the file.
     */
    Handler handler;

    public EncryptedProxyServer(final File file, String mimeType, Handler handler) throws IOException {

        this.file = file;
        this.mimeType = mimeType;
        this.handler = handler;
        // Port 0 lets the system pick a free port. The backlog is 50, and binding to localhost
        // keeps the server reachable only from this device.
        this.serverSocket = new ServerSocket(0, 50, InetAddress.getByName("localhost"));
        this.serverThread = new Thread(new AcceptLoop(this));
        serverThread.setName("EncryptedProxyServer");
        // A daemon thread does not keep the process alive on its own.
        serverThread.setDaemon(true);
        serverThread.start();

    }

    /**
     * Decodes the sent headers and loads them into <code>Properties</code>.
     * Returns false if there is no request line or the request is not a GET.
     */
    final boolean parseHeaders(Socket socket, BufferedReader in, Properties pre) throws InterruptedException {

        try {
            // Read the request line
            String inLine = in.readLine();
            // A null first line means the client sent nothing readable; false is returned without
            // a reply.
            if (inLine == null)
                return false;

            StringTokenizer st = new StringTokenizer(inLine);
            // sendError always throws InterruptedException, so a malformed request line ends
            // parsing by that exception rather than by a return value.
            if (!st.hasMoreTokens())
                sendError(socket, "400 Bad request", "Syntax error");

            String method = st.nextToken();

            // Non-GET methods return false and receive no reply.
            if (!method.equals("GET"))
                return false;

            if (!st.hasMoreTokens())
                sendError(socket, "400 Bad request", "Missing URI");

            // Every following line with a colon is taken as an HTTP header.
            // Header names are forced to lower case since they are
            // case insensitive and vary by client.
            String line = in.readLine();

            // Reads to the end of the reader. Lines without a colon, including the blank line, are
            // ignored, and a repeated header keeps its last value.
            while (line != null) {

                int p = line.indexOf(':');

                if (p >= 0) {
                    String key = line.substring(0, p);
                    key = key.trim();
                    key = key.toLowerCase(Locale.US);

                    String value = line.substring(p + 1).trim();
                    pre.put(key, value);
                }

                line = in.readLine();
            }

        } catch (IOException ioe) {
            // After the 500 reply, sendError's InterruptedException propagates to the caller.
            sendError(socket, "500 Internal error", "SERVER INTERNAL ERROR: IOException " + ioe.getLocalizedMessage());
        }
        return true;
    }

    public Uri getUri(String filename) {
        String url = "http://localhost:" + this.serverSocket.getLocalPort();

        if (filename != null) {
            try {
                // The filename is encoded as one path segment, so "/a b" becomes "%2Fa+b".
                url += "/" + URLEncoder.encode(filename, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the URL is returned without a path.
                e.printStackTrace();
            }
        }
        return Uri.parse(url);
    }

    public Uri getFileUri() {
        return getUri(file.getAbsolutePath());
    }

    public void stop() {
        Logger.debug("Closing stream");

        try {
            // Closing the socket first makes the blocked accept throw; the interrupt then covers a
            // loop that is between accepts.
            this.serverSocket.close();
            this.serverThread.interrupt();
            this.serverThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a plain-text reply, with an empty body when msg is null, then throws so callers
     * unwind immediately. Every caller has to catch the InterruptedException.
     */
    static void sendError(Socket socket, String status, String msg) throws InterruptedException {
        sendResponse(socket, status, "text/plain", null, null, 0, null, msg);
        throw new InterruptedException();
    }

    /**
     * Copies at most totalBytes, one buffer at a time, and stops early if the source ends. For
     * example, 40000 bytes through a 16384-byte buffer go as 16384, 16384 and 7232.
     */
    private static void copyBytes(InputStream source, OutputStream destination, byte[] buffer, long totalBytes) throws IOException {
        long remaining = totalBytes;

        while (remaining > 0) {
            int read = source.read(buffer, 0, (int) Math.min(remaining, buffer.length));
            if (read < 0) {
                break;
            }
            destination.write(buffer, 0, read);
            remaining -= read;
        }
    }

    /**
     * Sends the given response to the socket.
     * Source can be a stream or a string.
     */
    static void sendResponse(Socket socket, String status, String mimeType, Properties header, InputStream source, long dataLength, byte[] swapBuffer, String data) {
        // Writes an HTTP/1.0 status line, an optional Content-Type, the extra headers and a blank
        // line, then the body. The socket is closed in every case, so each connection carries
        // exactly one response.
        try {
            OutputStream outputStream = socket.getOutputStream();
            PrintWriter writer = new PrintWriter(outputStream);
            Logger.debug("SEND RESPONSE");

            String line = "HTTP/1.0 " + status + "\r\n";
            writer.print(line);
            Logger.debug(line);

            if (mimeType != null) {
                line = "Content-Type: " + mimeType + "\r\n";
                writer.print(line);
                Logger.debug(line);
            }
            if (header != null) {
                Enumeration<Object> e = header.keys();
                while (e.hasMoreElements()) {
                    String key = (String) e.nextElement();
                    String value = header.getProperty(key);
                    line = key + ": " + value + "\r\n";
                    writer.print(line);
                    Logger.debug(line);
                }
            }
            writer.print("\r\n");
            // The headers must be flushed out of the PrintWriter before raw body bytes go directly
            // to outputStream; otherwise the headers could land after the body.
            writer.flush();

            // A stream source takes precedence over the string body.
            if (source != null) {
                copyBytes(source, outputStream, swapBuffer, dataLength);

            } else if (data != null) {
                writer.print(data);
                writer.flush();
            }

            Logger.debug("END SEND RESPONSE");
            outputStream.flush();
            outputStream.close();
        } catch (IOException ioe) {
            // Couldn't write? No can do.
            Logger.debug("Exception in sendResponse() %s", ioe.getLocalizedMessage());
        } finally {
            try {
                socket.close();
            } catch (Throwable t) {
                // Do nothing here
            }
        }
    }
}
