/*
 * Callbacks a stream's owner implements for readiness, each kind of incoming data, and disconnect;
 * each call receives the StreamSink so the listener can reply on the same stream.
 */
package unnamed;

import org.msgpack.type.Value;

public interface StreamListener {
    String getName();
    void onStreamReady(StreamSink stream);
    void onStreamReceivedData(StreamSink stream, byte[] data, int type);
    void onStreamReceivedChunk(StreamSink stream, byte[] chunk, int type, Object flag, boolean isInitial);
    void onStreamReceivedPayload(StreamSink stream, byte[] payload, int type, Object flag);
    void onStreamReceivedMessage(StreamSink stream, Value payload, int type, Object flag);
    void onStreamDisconnected(StreamSink stream);
}
