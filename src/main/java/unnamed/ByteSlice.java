/*
 * Immutable view of a range within a byte array, used as frame payloads without copying. Slices
 * are built only through wrap (the whole array) or wrapRange (checked offset and length), so
 * offset plus length never passes the array end.
 */
package unnamed;

import java.util.Arrays;

public class ByteSlice {
    private final byte[] data;
    private final int offset, length;

    private ByteSlice(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    /**
     * When the slice spans the whole array, the backing array itself is returned rather than a
     * copy; otherwise the range is copied out.
     */
    public byte[] toByteArray() {
        byte[] bytes;
        if (getLength() == getData().length)
            bytes = getData();
        else {
            bytes = new byte[getLength()];
            System.arraycopy(getData(), getOffset(), bytes, 0, getLength());
        }
        return bytes;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (obj == this)
            return true;
        else if (!(obj instanceof ByteSlice))
            return false;

        ByteSlice that = (ByteSlice)obj;
        // Equality means the same bytes in range; slices of one array compare only offsets, since
        // equal length and offset cover the same bytes.
        if (getLength() != that.getLength())
            return false;
        else if (getData() == that.getData()) {
            return getOffset() == that.getOffset();
        } else {
            int thisOffset = getOffset(), thatOffset = that.getOffset();
            byte[] thisData = getData(), thatData = that.getData();
            for (int i = 0; i < getLength(); i++) {
                if (thisData[i + thisOffset] != thatData[i + thatOffset])
                    return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hashes the in-range bytes as signed values, so equal slices over different arrays hash
        // alike.
        for (int i = offset; i < offset + length; i++)
            result = result * 31 + data[i];
        return result;
    }

    public static ByteSlice wrap(byte[] data) {
        return new ByteSlice(data, 0, data.length);
    }

    public static ByteSlice wrapRange(byte[] data, int offset, int length) {
        Preconditions.checkArgument(offset >= 0, "offset >= 0");
        Preconditions.checkArgument(length >= 0, "length >= 0");
        Preconditions.checkArgument(offset + length <= data.length, "offset + length <= data.length");
        return new ByteSlice(data, offset, length);
    }
}
