/*
 * Encrypts everything written to it with Crypto under a 32-byte key. The first write emits any
 * header stream, then a fresh random 16-byte IV, then one header byte only if a header stream was
 * copied, and then ciphertext; DecryptingInputStream reads this layout back. blockOffset records
 * the position inside the current 16-byte block, so writes of any size keep the counter aligned.
 */
package unnamed;

import com.galtetor.core.io.Crypto;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

public class EncryptingOutputStream extends FilterOutputStream {

    private final byte[] key = new byte[32];
    /**
     * Replaced by random bytes on the first write, then advanced in place as the counter.
     */
    private byte[] iv = "1234567890123456".getBytes();
    /**
     * setHeaderByte must be called before the first write to take effect.
     */
    private int headerByte = 1;
    private boolean headerPending = true;
    /**
     * Always the total number of bytes written so far, modulo 16.
     */
    private int blockOffset = 0;
    private InputStream headerStream = null;


    public EncryptingOutputStream(OutputStream out, InputStream headerIn, byte[] key) {
        super(out);
        if (key.length != 32) {
            throw new IllegalArgumentException("Encryption key is expected to be 32 byte");
        }

        headerStream = headerIn;
        for (int i = 0; i < this.key.length; i++) {
            this.key[i] = key[i];
        }
    }

    public void setHeaderByte(int value){
        this.headerByte = value;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] originalData, int offset, int length) throws IOException {
        // The new bytes are placed after blockOffset leading bytes so they sit at their true
        // position in the current counter block; those leading bytes are encrypted but never
        // written. For example, after 10 bytes, a 20-byte write builds 30 bytes, writes the last
        // 20, advances the counter by 30 / 16 = 1 and leaves blockOffset at 14.
        byte[] data = new byte[blockOffset + length];
        System.arraycopy(originalData, offset, data, blockOffset, length);

        // The header is written only on the first write, so a stream that is never written to
        // produces no output.
        if (headerPending) {
            SecureRandom random = new SecureRandom();
            random.nextBytes(iv);

            boolean needsHeaderByte = false;
            if (headerStream != null) {
                needsHeaderByte = true;
                byte[] buffer = new byte[1024];
                {
                    int read;
                    // Copies the header stream to its end, then closes it.
                    while ((read = headerStream.read(buffer)) > -1) {
                        out.write(buffer, 0, read);
                    }
                }
                headerStream.close();
            }
            out.write(iv);
            if (needsHeaderByte) {
                out.write(headerByte);
            }

            headerPending = false;
        }

        Crypto.processBlock(data, blockOffset + length, key, iv, 0);
        Crypto.incrementCounter(iv, (blockOffset + length) / 16);

        out.write(data, blockOffset, length);
        blockOffset = (blockOffset + length) % 16;
    }

}
