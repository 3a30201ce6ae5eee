/*
 * Parses frames from buffered input in the layout FrameWriter emits: a two-byte stream id, a flag
 * byte, an optional length-prefixed UTF-8 name, an optional one- or two-byte payload length, then
 * the payload.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

class FrameReader implements Closeable {
    private static final ByteSlice EMPTY_PAYLOAD = ByteSlice.wrap(new byte[0]);

    private final BufferedSource input;

    public FrameReader(BufferedSource input) {
        this.input = input;
    }

    public Frame readFrame() throws IOException {
        int streamId, flags;
        do {
            // Reads are unsigned; a header of stream id 0xFFFF with flags 0xFF is skipped, and the
            // next three bytes are read as a header.
            streamId = input.readShort() & 0xFFFF;
            flags = input.readByte() & 0xFF;
        } while (streamId == 0xFFFF && flags == 0xFF);

        String name = null;
        int payloadLength = 0;

        if (FrameFlags.hasName(flags)) {
            int nameLength = input.readByte() & 0xFF;
            name = input.readUtf8(nameLength);
        }

        // SHORT_LENGTH wins if both length flags are set; with neither, the payload is empty.
        if (FrameFlags.hasShortLength(flags)) {
            payloadLength = input.readByte() & 0xFF;
        } else if (FrameFlags.hasLongLength(flags)) {
            payloadLength = input.readShort() & 0xFFFF;
        }

        ByteSlice payload;
        if (payloadLength > 0)
            payload = ByteSlice.wrap(input.readByteArray(payloadLength));
        else
            payload = EMPTY_PAYLOAD;

        return Frame.createNamed(streamId, flags, payload, name);
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
