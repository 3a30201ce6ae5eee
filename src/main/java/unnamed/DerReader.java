/*
 * Walks DER bytes with a cursor. readObject reads a tag byte and a length, copies that many
 * content bytes into a DerObject and moves past them, and hasMore says whether bytes remain.
 * getKeyBytes stands apart: it never moves the cursor and turns PEM text into DER bytes.
 */
package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads DER elements one after another from a byte array: single-byte identifiers, short and long
 * definite lengths. A key given as PEM text is read from its Base64 body.
 */
public class DerReader {
    private static final String PEM_BEGIN = "-----BEGIN";

    private final byte[] data;
    private int position;

    public DerReader(byte[] data) {
        this.data = data;
    }

    /** The DER bytes of the key: the data itself, or the decoded body of a PEM block. */
    public byte[] getKeyBytes() {
        // Reads the bytes as ASCII only to test for the PEM header; binary DER is returned
        // unchanged.
        String text = new String(data, StandardCharsets.US_ASCII).trim();
        if (!text.startsWith(PEM_BEGIN)) {
            return data;
        }
        StringBuilder body = new StringBuilder();
        for (String line : text.split("\r?\n")) {
            // Drops the BEGIN, END and any other dashed lines, and joins the Base64 lines without
            // breaks.
            if (!line.startsWith("-----")) {
                body.append(line.trim());
            }
        }
        return Base64.decode(body.toString(), Base64.DEFAULT);
    }

    public boolean hasMore() {
        return position < data.length;
    }

    public DerObject readObject() throws IOException {
        int tag = next();
        int length = next();
        // The short form holds lengths up to 127 in one byte. The long form gives the number of
        // length bytes in the low seven bits, so 0x82 0x01 0x00 means 256.
        if ((length & 0x80) != 0) {
            int count = length & 0x7f;
            // Refuses the indefinite form 0x80 and lengths longer than four bytes, so the length
            // fits in an int.
            if (count == 0 || count > 4) {
                throw new IOException("Invalid DER: unsupported length encoding");
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | next();
            }
        }
        // A four-byte length with its top bit set shifts into a negative int, and this check
        // catches it along with lengths that run past the end.
        if (length < 0 || position + length > data.length) {
            throw new IOException("Invalid DER: length " + length + " exceeds the data");
        }
        byte[] content = Arrays.copyOfRange(data, position, position + length);
        position += length;
        return new DerObject(tag, length, content);
    }

    private int next() throws IOException {
        if (position >= data.length) {
            throw new IOException("Invalid DER: unexpected end of data");
        }
        return data[position++] & 0xff;
    }
}
