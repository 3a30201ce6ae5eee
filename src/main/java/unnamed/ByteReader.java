/*
 * Decodes big-endian integers from byte arrays, either from the start of the array or from a given
 * index. Each method returns 0 instead of throwing when fewer bytes remain than it needs, so a
 * result of 0 can mean an encoded zero or an input that is too short. The unsigned variants reuse
 * the signed readers and mask the result into a long.
 */
package unnamed;

public class ByteReader {

    public static int readInt(final byte[] data) {
        if (data.length < 4) return 0;
        return (data[0] & 0xFF) << 24 |
                (data[1] & 0xFF) << 16 |
                (data[2] & 0xFF) << 8 |
                (data[3] & 0xFF);
    }

    public static long readUnsignedInt(final byte[] data) {
        if (data.length < 4) return 0;
        // Masking with 0xFFFFFFFFL removes the sign extension: bytes FF FF FF FE read as -2 by
        // readInt become 4294967294 here.
        return readInt(data) & 0xFFFFFFFFL;
    }

    public static long readUnsignedIntAt(final byte[] data, final int startIndex) {
        if (data.length < 4 || startIndex + 4 > data.length) return 0;
        return readIntAt(data, startIndex) & 0xFFFFFFFFL;
    }

    public static int readIntAt(final byte[] data, final int startIndex) {
        if (data.length < 4 || startIndex + 4 > data.length) return 0;
        return (data[startIndex + 0] & 0xFF) << 24 |
                (data[startIndex + 1] & 0xFF) << 16 |
                (data[startIndex + 2] & 0xFF) << 8 |
                (data[startIndex + 3] & 0xFF);
    }

    public static long readLong(final byte[] data) {
        if (data.length < 8) return 0;
        // Each byte is masked with 0xFFL rather than 0xFF so the shift happens in long arithmetic;
        // an int shifted by 56 would move only 24 bits.
        return (data[0] & 0xFFL) << 56 |
                (data[1] & 0xFFL) << 48 |
                (data[2] & 0xFFL) << 40 |
                (data[3] & 0xFFL) << 32 |
                (data[4] & 0xFFL) << 24 |
                (data[5] & 0xFFL) << 16 |
                (data[6] & 0xFFL) << 8 |
                (data[7] & 0xFFL);
    }

    public static long readLongAt(final byte[] data, final int startIndex) {
        if (data.length < 8 || startIndex + 8 > data.length) return 0;
        return (data[startIndex + 0] & 0xFFL) << 56 |
                (data[startIndex + 1] & 0xFFL) << 48 |
                (data[startIndex + 2] & 0xFFL) << 40 |
                (data[startIndex + 3] & 0xFFL) << 32 |
                (data[startIndex + 4] & 0xFFL) << 24 |
                (data[startIndex + 5] & 0xFFL) << 16 |
                (data[startIndex + 6] & 0xFFL) << 8 |
                (data[startIndex + 7] & 0xFFL);
    }
}
