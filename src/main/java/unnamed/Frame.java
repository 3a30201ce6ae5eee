/*
 * Immutable value for one wire frame: stream id, flag bits, a payload slice and an optional stream
 * name. FrameReader builds frames from input and BinaryStream builds outgoing ones. The flag
 * helpers let BinaryStream.drain sort replies into error, chunked or whole frames and decide when
 * a stream ends.
 */
package unnamed;

import java.io.IOException;
import org.msgpack.MessagePack;
import org.msgpack.type.Value;

/**
 * Represents a frame sent over the wire.
 */
class Frame {
    private final int streamId;
    private final int flags;
    private final ByteSlice payload;
    private final String name;

    static Frame create(int streamId, int flags, ByteSlice payload) {
        return createNamed(streamId, flags, payload, null);
    }

    static Frame createNamed(int streamId, int flags, ByteSlice payload, String name) {
        return new Frame(streamId, flags, payload, name);
    }

    private Frame(int streamId, int flags, ByteSlice payload, String name) {
        this.streamId = streamId;
        this.flags = flags;
        this.payload = payload;
        this.name = name;
    }

    int getStreamId() {
        return streamId;
    }

    int getFlags() {
        return flags;
    }

    ByteSlice getPayload() {
        return payload;
    }

    String getName() {
        return name;
    }

    boolean endsStream() {
        // A chunked frame ends the stream only with both END and LAST_CHUNK; e.g. flags 0x22 (END
        // and CHUNK) do not end it, while 0x62 does.
        if (isChunked())
            return FrameFlags.isEnd(flags) && isLastChunkFrame();
        else
            return FrameFlags.isEnd(flags);
    }

    boolean isBinaryFrame() {
        return FrameFlags.isBinary(flags);
    }

    boolean isChunked() {
        // A frame carrying only LAST_CHUNK also counts as chunked.
        return FrameFlags.isChunk(flags) || FrameFlags.isLastChunk(flags);
    }

    boolean isLastChunkFrame() {
        return FrameFlags.isLastChunk(flags);
    }

    Value decodeValue() throws IOException {
        // Decodes only the slice's range of the backing array.
        return new MessagePack().read(payload.getData(), payload.getOffset(), payload.getLength());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Frame frame = (Frame)o;

        if (flags != frame.flags) return false;
        if (streamId != frame.streamId) return false;
        // The name takes part in equality, so a named and an unnamed frame with the same payload
        // differ.
        if (name != null ? !name.equals(frame.name) : frame.name != null) return false;
        if (!payload.equals(frame.payload)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = streamId;
        result = 31 * result + flags;
        result = 31 * result + payload.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
