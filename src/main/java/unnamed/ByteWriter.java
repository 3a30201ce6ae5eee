/*
 * Encodes the low 32 or 64 bits of a long into a byte array in big-endian order at a given index,
 * the layout ByteReader reads back. Bounds are checked before any byte is written, so a rejected
 * call leaves the array unchanged.
 */
package unnamed;

public class ByteWriter {

    /**
     * Only the low 32 bits of v are kept: 0x100000002 is written as 00 00 00 02.
     */
    public static void writeInt(final byte[] data, final int startIndex, final long v) {
        checkOffset(startIndex, data.length, 4);
        data[startIndex + 0] = (byte) ((v >> 24) & 0xFF);
        data[startIndex + 1] = (byte) ((v >> 16) & 0xFF);
        data[startIndex + 2] = (byte) ((v >> 8) & 0xFF);
        data[startIndex + 3] = (byte) ((v >> 0) & 0xFF);
    }

    public static void writeLong(final byte[] data, final int startIndex, final long v) {
        checkOffset(startIndex, data.length, 8);
        data[startIndex + 0] = (byte) ((v >> 56) & 0xFF);
        data[startIndex + 1] = (byte) ((v >> 48) & 0xFF);
        data[startIndex + 2] = (byte) ((v >> 40) & 0xFF);
        data[startIndex + 3] = (byte) ((v >> 32) & 0xFF);
        data[startIndex + 4] = (byte) ((v >> 24) & 0xFF);
        data[startIndex + 5] = (byte) ((v >> 16) & 0xFF);
        data[startIndex + 6] = (byte) ((v >> 8) & 0xFF);
        data[startIndex + 7] = (byte) ((v >> 0) & 0xFF);
    }

    private static void checkOffset(final int offset, final int dataLength, final int width) {
        // Throws for a negative offset or when the width bytes would run past the end of the
        // array.
        if ((offset < 0) || (offset > dataLength) || (offset + width > dataLength)) {
            throw new IndexOutOfBoundsException(
                    "offset: " + offset +
                            " length: " + dataLength +
                            " dataLength: " + width);
        }
    }
}
