/*
 * Decodes a variable-length integer from a byte array or a stream: the first set bit of the first
 * byte gives the total byte count, the following bytes are appended big-endian, and the marker bit
 * is then masked off.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class VarInt {
    /**
     * LIMITS[n] keeps the low 7*n bits, which are the value bits of an n-byte encoding; index 0 is
     * unused, because length is at least 1.
     */
    private static final long[] LIMITS = new long[] {0L, 0x7fL, 0x3fffL, 0x1fffffL, 0xfffffffL, 0x7ffffffffL, 0x3ffffffffffL, 0x1ffffffffffffL, 0xffffffffffffffL};

    private long value;
    private int length;

    public VarInt(byte[] buffer) {
        if (buffer == null) {
            throw new IllegalArgumentException("Passed in buffer is null");
        }

        int val = buffer[0] & 0xff;
        // A zero first byte has no marker bit, so the length loop could never stop; it is rejected
        // instead.
        if (val == 0) {
            throw new IllegalArgumentException("Cannot have a value larger than 2^56-2");
        }
        int cmp = 0x80;
        value = val;
        length = 1;

        // Each clear high bit means one more byte, so first bytes 0x41 0x23 give cmp 0x40, length
        // 2 and value 0x4123, and masking with 0x3fff leaves 0x0123.
        while((val & cmp) != cmp) {
            cmp >>= 1;
            value = value << 8 | ((int)buffer[length] & 0xff);
            ++length;
        }
        value = value & LIMITS[length];
    }

    public VarInt(InputStream stream) throws IOException {
        if (stream == null) {
            throw new IllegalArgumentException("Passed in buffer is null");
        }

        int val = stream.read();
        if (val < 0) {
            throw new EOFException("Unexpected end of stream");
        }
        if (val == 0) {
            throw new IllegalArgumentException("Cannot have a value larger than 2^56-2");
        }
        int cmp = 0x80;
        value = val;
        length = 1;

        while((val & cmp) != cmp) {
            cmp >>= 1;
            int next = stream.read();
            if (next < 0) {
                throw new EOFException("Unexpected end of stream");
            }
            value = value << 8 | next;
            ++length;
        }
        value = value & LIMITS[length];
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;

        if (o instanceof VarInt) {
            VarInt varInt = (VarInt)o;
            // Equality needs the same encoded length as well as the same value, so an id matches
            // only when it was encoded with the same number of bytes.
            isEqual = length == varInt.length && value == varInt.value;
        }

        return isEqual;
    }
}
