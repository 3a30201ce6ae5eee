/*
 * Routes AsyncSocket events into MultiplexedConnection: frames go to the stream with the matching
 * id, and errors and disconnects close every stream and tell the connection's listener.
 */
package unnamed;

class SocketCallbacks implements AsyncSocketCallbacks {
    final MultiplexedConnection client;

    SocketCallbacks(MultiplexedConnection client) {
        this.client = client;
    }

    @Override
    public void onDisconnected() {
        // Streams are closed and the map cleared under the lock, and the listener is told
        // afterwards, outside it.
        synchronized (client.streams) {
            int l = client.streams.size();
            for (int i = 0; i < l; i++) {
                BinaryStream stream = client.streams.valueAt(i);
                stream.close2();
            }

            client.streams.clear();
        }

        client.listener.onDisconnected();
    }

    @Override
    public void onError(Throwable reason) {
        Logger.e(reason, "AsyncSocket disconnected with an error");
        onDisconnected();
    }

    @Override
    public void onFrame(Frame frame) {
        BinaryStream stream;
        synchronized (client.streams) {
            stream = client.streams.get(frame.getStreamId());
        }

        // Frames for ids with no stream are logged and dropped.
        if (stream != null) {
            stream.enqueue(frame);
        } else {
            Logger.d("Frame received for unknown session %d", frame.getStreamId());
        }
    }
}
