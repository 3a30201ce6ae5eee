/*
 * Serializes frames to a buffered sink, mirroring FrameReader: stream id, header flags recomputed
 * from the frame, an optional name with a one-byte length, then the payload with a one- or
 * two-byte length. writeFrame does not flush; flush pushes buffered bytes out.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okio.BufferedSink;

class FrameWriter implements Closeable {

    private final BufferedSink output;

    public FrameWriter(BufferedSink output) {
        this.output = output;
    }

    public long writeFrame(Frame frame) throws IOException {
        int payloadLength = frame.getPayload().getLength();
        int payloadOffset = frame.getPayload().getOffset();
        byte[] payloadData = frame.getPayload().getData();

        // The length field holds at most two bytes, so larger payloads are rejected before
        // anything is written; BinaryStream.sendBytes splits such data into chunks.
        if (payloadLength > 0xFFFF) {
            throw new IllegalArgumentException("Payload of " +
                    payloadLength + " bytes is too long.");
        }

        int encodedFlags;
        long bytesWritten = 0;

        output.writeShort(frame.getStreamId());
        bytesWritten += 2;

        encodedFlags = encodeHeaderFlags(frame);

        output.writeByte(encodedFlags);
        bytesWritten += 1;

        String name = frame.getName();

        if (name != null) {
            byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);

            output.writeByte(nameBytes.length);
            bytesWritten += 1;

            output.write(nameBytes);
            bytesWritten += nameBytes.length;
        }

        // The length width matches the flag chosen by encodeHeaderFlags: up to 255 bytes take one
        // length byte, while 256 bytes need two.
        if (payloadLength > 0) {
            if (payloadLength <= 0xFF) {
                output.writeByte(payloadLength);
                bytesWritten += 1;
            } else {
                output.writeShort(payloadLength);
                bytesWritten += 2;
            }

            output.write(payloadData, payloadOffset, payloadLength);
            bytesWritten += payloadLength;
        }

        // Counts header and payload bytes; e.g. a frame named "EVENTS" with a 10-byte payload
        // writes 2 + 1 + 1 + 6 + 1 + 10 = 21 bytes.
        return bytesWritten;
    }

    public void flush() throws IOException {
        output.flush();
    }

    @Override
    public void close() throws IOException {
        output.close();
    }

    /**
     * Length flags come from the real payload size and override whatever the frame carries. NAME
     * is added for a named frame and cleared for an unnamed one.
     */
    private int encodeHeaderFlags(Frame frame) {
        int flags = frame.getFlags();
        if (frame.getName() != null)
            flags |= FrameFlags.NAME;
        else
            flags &= ~(FrameFlags.NAME);

        int payloadLength = frame.getPayload().getLength();
        if (payloadLength > 0) {
            if (payloadLength <= 0xFF) {
                flags |= FrameFlags.SHORT_LENGTH;
                flags &= ~(FrameFlags.LONG_LENGTH);
            } else {
                flags |= FrameFlags.LONG_LENGTH;
                flags &= ~(FrameFlags.SHORT_LENGTH);
            }
        } else {
            flags &= ~(FrameFlags.SHORT_LENGTH | FrameFlags.LONG_LENGTH);
        }

        return flags;
    }
}
