/*
 * Removes a closed stream's id from its connection's map, holding the connection only weakly so
 * streams do not keep it reachable; once the connection is collected, nothing happens.
 */
package unnamed;

import java.lang.ref.WeakReference;

class WeakStreamCloser implements StreamCloseListener {
    private final WeakReference<MultiplexedConnection> clientRef;

    public WeakStreamCloser(MultiplexedConnection client) {
        this.clientRef = new WeakReference<>(client);
    }

    @Override
    public void onStreamClosed(BinaryStream stream) {
        MultiplexedConnection client = clientRef.get();
        if (client != null) {
            synchronized (client.streams) {
                client.streams.remove(stream.streamId);
            }
        }
    }
}
