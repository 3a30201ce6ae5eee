/*
 * Answers one accepted connection on its own daemon thread. It opens a decrypting stream over the
 * server's file, parses the request, and streams back either the whole plaintext or a requested
 * byte range. Video MIME types get a prepared EncryptedQuickTimeStream; other types read an
 * EncryptedFileInputStream directly. A failure to open the source is reported to the server's
 * Handler as a message with what = -1, and the source is closed when run ends.
 */
package unnamed;

import android.os.Message;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Locale;
import java.util.Properties;

class ResponseHandler implements Runnable {

    final EncryptedProxyServer server;
    private final Socket socket;
    /**
     * Set only once a source has opened. It controls Accept-Ranges and whether a Range header is
     * honoured.
     */
    private boolean streaming;
    private InputStream source;

    public ResponseHandler(EncryptedProxyServer server, Socket socket) {
        this.server = server;
        this.streaming = false;
        this.socket = socket;
        // The thread starts only after every field is assigned, so run never sees an unset socket
        // or server.
        Thread t = new Thread(this, "EncryptedProxyServer response");
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void run() {
        try {
            openSource();
            // A null source means openSource caught an exception and already logged it.
            if (this.source != null) {
                this.handleRequest(this.socket);
            } else {
                // something has gone horribly wrong
                if (this.server.handler != null) {
                    // dispatchMessage delivers the message synchronously on this worker thread,
                    // not on the Handler's looper.
                    Message msg = new Message();
                    msg.what = -1;
                    this.server.handler.dispatchMessage(msg);
                }
            }
        } finally {
            // The source is closed whether or not a request was served.
            if (this.source != null) {
                try {
                    this.source.close();
                } catch (IOException e) {
                    Logger.debug("Couldn't close input stream!");
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    Logger.debug("Somehow we have a null pointer even after checking for it");
                }
            }
        }
    }

    private void openSource() {
        try {
            if (isVideoMime(server.mimeType)) {
                // setFile records the path that reopen uses, and prepare is called before any
                // request is read.
                this.source = new EncryptedQuickTimeStream(EncryptedStreams.openRandomAccessFile(this.server.file));
                ((EncryptedQuickTimeStream) this.source).setFile(server.file.getAbsolutePath());
                ((EncryptedQuickTimeStream) this.source).prepare();
            } else {
                this.source = EncryptedStreams.openRandomAccessFile(server.file);
            }
            // Reached only if opening succeeded, so streaming is never true while source is null.
            this.streaming = true;
        } catch (FileNotFoundException fnf) {
            Logger.error(fnf, "File %s not found!", server.file.getAbsolutePath());

        } catch (IOException ioe) {
            Logger.error(ioe, "IO Exception on File %s ", server.file.getAbsolutePath());
        }
    }

    private void closeSource() {
        try {
            if (source != null) {
                source.close();
            }
        } catch (Exception ignored) {
            Logger.warn(ignored, "Error when attempting to close input stream");
        }
    }

    /**
     * Requires "video" plus one of the listed fragments. For example, "video/mp4" matches, while
     * "audio/mp4" and "video/webm" do not.
     */
    private boolean isVideoMime(String mimeType) {
        return mimeType != null && mimeType.contains("video") &&
                (mimeType.contains("mp4") || mimeType.contains("mov") || mimeType.contains("quicktime")
                        || mimeType.contains("x-quicktime") || mimeType.contains("3gpp") || mimeType.contains("3gpp2")
                        || mimeType.contains("gifv"));
    }

    private void handleRequest(Socket socket) {
        InputStream inputStream;
        try {
            Logger.debug("handleResponse");
            inputStream = socket.getInputStream();
            if (inputStream == null) {
                return;
            }

            // Read the request and parse the headers
            // copy the first 16k bytes into a buffer
            byte[] buf = new byte[16384];
            // read at most 16k bytes in
            int bytesRead = inputStream.read(buf);

            // -1 means the client closed before sending anything, so nothing is sent.
            if (bytesRead >= 0) {
                // copy those bytes into a buffer
                ByteArrayInputStream bais = new ByteArrayInputStream(buf, 0, bytesRead);
                // buffer the byte stream
                BufferedReader hin = new BufferedReader(new InputStreamReader(bais));
                // create some properties
                Properties pre = new Properties();

                // parse the headers.
                // if we can't, we should let the exception propagate through
                // so we won't try to open the file
                // also sends the 500 error code
                if (!this.server.parseHeaders(socket, hin, pre)) {
                    return;
                }

                // Subtracting the ciphertext offset gives the plaintext length; for example, a
                // 10000-byte file with offset 3722 serves 6278 bytes.
                long fileSize = this.server.file.length();
                String range = null;

                // get the actual size of the media, minus the data offset

                if (this.source instanceof EncryptedQuickTimeStream) {
                    fileSize -= ((EncryptedQuickTimeStream) this.source).getDataOffset();
                } else {
                    fileSize -= ((EncryptedFileInputStream) this.source).getDataOffset();
                }

                // if the client requests a content range, the source is skipped to that location
                range = pre.getProperty("range");

                Properties header = new Properties();
                if ((server.file != null) && (source != null) && (server.file.length() > -1)) {
                    long dataLength = fileSize;
                    String status = "200 OK";
                    // set some headers
                    header.put("Content-Length", String.valueOf(dataLength));
                    // Range requests are advertised only when a source opened.
                    header.put("Accept-Ranges", (this.streaming) ? "bytes" : "none");

                    if ((range != null) && this.streaming) {

                        if (!range.startsWith("bytes=")) {
                            // sendError throws, so control passes to the InterruptedException
                            // handler below.
                            EncryptedProxyServer.sendError(socket, "416 Range not satisfiable", null);
                            return;
                        }

                        Logger.debug("Range %s", range);
                        long begin;
                        long end;

                        String rangeValue = range.substring("bytes=".length());
                        int minusPos = rangeValue.indexOf('-');

                        begin = 0L;
                        end = -1L;

                        // "bytes=100-199" gives begin 100 and end 199. In "bytes=100-", parsing
                        // the empty end fails, leaving begin at 100 and end at -1, so the range
                        // runs to the end of the file. "bytes=-500" has its dash at index 0, so it
                        // is not parsed and the whole file is sent.
                        if (minusPos > 0) {
                            try {
                                begin = Long.parseLong(rangeValue.substring(0, minusPos));
                                end = Long.parseLong(rangeValue.substring(minusPos + 1));
                            } catch (NumberFormatException nfe) {
                                Logger.debug("Number format exception when reading headers");
                            }
                        }

                        // A start at or past the plaintext length gets 416.
                        if (begin >= fileSize) {
                            EncryptedProxyServer.sendError(socket, "416 Range not satisfiable", null);
                            this.closeSource();
                            return;
                        }

                        if (end < 0)
                            end = fileSize - 1L;

                        // For example, 100-199 gives 100 bytes. An end before begin yields 0
                        // rather than a negative length.
                        dataLength = end - begin + 1L;
                        if (dataLength < 0) {
                            dataLength = 0;
                        }

                        status = "206 Partial Content";
                        // skip over the number of bytes we need
                        if (source instanceof EncryptedQuickTimeStream) {
                            ((EncryptedQuickTimeStream) source).skipVirtual((long) begin);
                        } else {
                            ((EncryptedFileInputStream) source).skip((long) begin);
                        }

                        header.put("Content-Length", "" + dataLength);
                        // For example, "bytes 100-199/6278".
                        header.put("Content-Range", String.format(Locale.US, "bytes %d-%d/%d", begin, end, fileSize));
                    }

                    // The body is exactly dataLength bytes read from the skipped source;
                    // sendResponse closes the socket when done.
                    EncryptedProxyServer.sendResponse(socket, status, server.mimeType, header, this.source, dataLength, buf, null);
                    inputStream.close();
                    Logger.debug("HTTP Stream finished");
                } else {
                    EncryptedProxyServer.sendError(socket, "500 Internal error", "File not found");
                }
            }

        } catch (IOException ioe) {
            Logger.debug("IOException!");
            ioe.printStackTrace();
            // A 500 is attempted, and the InterruptedException that sendError throws is swallowed
            // here.
            try {
                EncryptedProxyServer.sendError(socket, "500 Internal error", "SERVER INTERNAL ERROR: IOException" + ioe.getLocalizedMessage());
            } catch (Throwable ignored) {
            }
        } catch (InterruptedException ie) {
            // Reaching this point means sendError already wrote its reply, so only logging
            // remains.
            Logger.debug("Interrupted exception!");
            ie.printStackTrace();
        }
    }
}
