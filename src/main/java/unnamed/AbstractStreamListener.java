/*
 * Base StreamListener that stores a display name and gives default bodies for the chunk, payload
 * and message callbacks, which only log at debug level, and for disconnect, which logs at info
 * level. onStreamReady and onStreamReceivedData are left for every concrete subclass to supply.
 */
package unnamed;

import org.msgpack.type.Value;

public abstract class AbstractStreamListener implements StreamListener {
    /**
     * Shown in parentheses at the start of each log line.
     */
    private final String name;

    protected AbstractStreamListener(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onStreamReceivedChunk(StreamSink stream, byte[] chunk, int chunkType, Object flag, boolean isInitial) {
        logUnimplemented("streamReceivedChunk");
    }

    @Override
    public void onStreamReceivedPayload(StreamSink stream, byte[] payload, int type, Object flag) {
        logUnimplemented("streamReceivedPayload");
    }

    @Override
    public void onStreamReceivedMessage(StreamSink stream, Value payload, int type, Object flag) {
        logUnimplemented("streamReceivedMessage");
    }

    @Override
    public void onStreamDisconnected(StreamSink stream) {
        Logger.i("(%s) stream disconnected", name);
    }

    private void logUnimplemented(String method) {
        Logger.d("(%s) Unimplemented method %s invoked", name, method);
    }
}
