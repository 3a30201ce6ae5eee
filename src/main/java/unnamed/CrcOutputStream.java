/*
 * Passes every written byte through to the wrapped stream while feeding the same bytes into a
 * running CRC-32, so getCrc reports the checksum of all data written so far.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

public class CrcOutputStream extends FilterOutputStream {

    private final CRC32 crc = new CRC32();

    public CrcOutputStream(OutputStream out) {
        super(out);
    }

    public long getCrc() {
        return crc.getValue();
    }

    @Override
    public void write(int b) throws IOException {
        // The byte is forwarded before the update, so a write that throws leaves the checksum
        // unchanged.
        out.write(b);
        crc.update(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        out.write(b);
        crc.update(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        crc.update(b, off, len);
    }
}
