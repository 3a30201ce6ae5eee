/*
 * Turns each byte into two lower-case hex digits, high nibble first, and parses such text back at
 * two digits per byte. An empty string decodes to an empty array.
 */
package unnamed;

/**
 * Lower-case hexadecimal text for bytes, and back.
 */
public final class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension. Byte -1 shifted right by four is still -1, and & 0xf
            // turns it into 15, giving 'f', so -1 encodes as "ff".
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }

    /** Either case is read. An odd length or a non-hex character throws IllegalArgumentException. */
    public static byte[] decode(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hex digits: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Example: "a5" gives 10 << 4 | 5 = 165, which the cast stores as the byte -91.
            out[i] = (byte) ((digit(hex.charAt(2 * i)) << 4) | digit(hex.charAt(2 * i + 1)));
        }
        return out;
    }

    private static int digit(char c) {
        int d = Character.digit(c, 16);
        if (d < 0) {
            throw new IllegalArgumentException("Not a hex digit: " + c);
        }
        return d;
    }
}
