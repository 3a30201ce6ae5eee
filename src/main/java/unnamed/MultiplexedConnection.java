/*
 * Shares one AsyncSocket among numbered streams. openStream registers a BinaryStream under a fresh
 * id, incoming frames are routed by id through SocketCallbacks, and outgoing frames pass through
 * the shared frame handler to sendFrame. connect must run before frames are sent; until then and
 * after disconnect, sendFrame drops them.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.net.SocketFactory;

// Persistent connection that multiplexes numbered streams over one socket
public class MultiplexedConnection {
    private final FrameSink frameHandler = new FrameHandlerAdapter(this);

    private final String host;
    private final int port;

    private final SocketFactory socketFactory;
    final ConnectionListener listener;

    /**
     * Guarded by synchronizing on the map itself, here and in SocketCallbacks and
     * WeakStreamCloser.
     */
    final SparseArray<BinaryStream> streams = new SparseArray<>();
    private int streamIdCounter;

    private AsyncSocket socket;
    private boolean connected;

    public MultiplexedConnection(String host, int port, SocketFactory socketFactory, ConnectionListener listener) {
        this.host = host;
        this.port = port;
        this.socketFactory = socketFactory;
        this.listener = listener;
    }

    public void connect() throws IOException {
        // A new socket each time; if connect throws, connected stays false and the listener hears
        // nothing.
        socket = new AsyncSocket(new SocketCallbacks(this), socketFactory);
        socket.connect(new InetSocketAddress(host, port));

        connected = true;
        listener.onConnected();
    }

    public void disconnect() {
        if (connected) {
            connected = false;

            socket.close();
        }
    }

    public StreamSink openStream(String name, StreamListener streamListener) {
        synchronized (streams) {
            int streamId = nextStreamId();
            BinaryStream stream = createStream(name, streamId, streamListener);

            // Runs stream.resume on another thread, so the caller gets the stream back first.
            AppExecutors.submitAsync(StreamCloseTask.create(stream));

            return stream;
        }
    }

    private int nextStreamId() {
        int start = streamIdCounter;
        do {
            // Ids step by 2 from the last one and wrap past 65535 by subtracting it, so 65534 + 2
            // becomes 1; ids still in use are skipped.
            streamIdCounter += 2;
            if (streamIdCounter > 65535) {
                streamIdCounter -= 65535; // wrap around to stay within 16 bits
            }

            if (streams.get(streamIdCounter) == null) {
                return streamIdCounter;
            }
        } while (streamIdCounter != start);

        Logger.e("Too many open streams (%d), are we not cleaning up on close?", streams.size());
        throw new IllegalStateException("Too many streams, cannot allocate a new session!");
    }

    private BinaryStream createStream(String name, int id, StreamListener streamListener) {
        BinaryStream stream = new BinaryStream(name, id, streamListener, frameHandler, new WeakStreamCloser(this));
        streams.put(id, stream);
        return stream;
    }

    void sendFrame(Frame frame, final ValueListener callback) {
        if (connected) {
            WriteCallback adapter = null;
            if (callback != null) {
                // The ValueListener gets the written byte count from the write-loop thread.
                adapter = WriteCallbackAdapter.create(callback);
            }
            socket.enqueueWrite(frame, adapter);
        }
    }
}
