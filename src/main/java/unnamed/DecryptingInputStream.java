/*
 * Reads a stream laid out as optional leading bytes, a 16-byte IV, an optional header byte and
 * then ciphertext, which is the layout EncryptingOutputStream writes, and decrypts it in
 * 16384-byte chunks with Crypto, using a counter that starts at the IV. The constructor consumes
 * everything before the ciphertext. read copies bytes out of the current chunk and loads the next
 * chunk whenever readPosition reaches decryptionEndpoint. skip reaches its target by reading
 * chunks, decrypting only those near the target. Both positions count bytes from the start of the
 * ciphertext.
 */
package unnamed;

import com.galtetor.core.io.Crypto;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {


    /**
     * A private copy of the caller's key, so later changes to the caller's array have no effect.
     */
    private final byte[] key = new byte[32];
    /**
     * Replaced by the IV read from the stream, then advanced in place as the counter.
     */
    private byte[] iv = "1234567890123456".getBytes();
    /**
     * Read from the stream only when dataOffset is positive; otherwise it stays 1.
     */
    private int headerByte = 1;

    /**
     * One chunk is 16384 bytes, which is 1024 blocks of 16 bytes.
     */
    private byte[] buffer = new byte[16384];
    private int bufferLength = 0;

    /**
     * Total ciphertext bytes pulled so far, so the buffer holds the chunk that ends just before
     * this offset.
     */
    private long decryptionEndpoint = 0;
    private long readPosition = 0;
    private int blockPosition = 0;
    /**
     * Bytes consumed before the ciphertext starts; for example, dataOffset 100 gives 100 + 16 + 1
     * = 117.
     */
    private long streamOffset = 0;

    public DecryptingInputStream(InputStream input, byte[] secretKey, int dataOffset) throws IOException {
        super(input);
        if (secretKey.length != 32) {
            throw new IllegalArgumentException("Encryption key is expected to be 32 bytes. It is " + secretKey.length);
        }
        System.arraycopy(secretKey, 0, key, 0, key.length);
        readHeader(dataOffset);
    }

    private void readHeader(int dataOffset) throws IOException {
        // The order matters: the leading bytes are skipped first, then the IV is read, and the
        // header byte exists only when there were leading bytes.
        IoUtils.skipFully(this.in, dataOffset);
        IoUtils.readFully(this.in, iv, 0, iv.length);
        streamOffset = dataOffset + iv.length;
        if (dataOffset > 0) {
            headerByte = this.in.read();
            streamOffset++;
        }
    }

    private int decryptBlock() throws IOException {
        return fillBuffer(true);
    }

    private int fillBuffer(boolean decrypt) throws IOException {
        // Reads until the chunk is full or the input ends, so chunk starts stay at multiples of
        // 16384, which the readPosition % 16384 arithmetic in read and skip depends on. Only the
        // last chunk can be short.
        bufferLength = -1;

        int offset = 0;
        while (offset < 16384) {
            int read = in.read(buffer, offset, 16384 - offset);
            if (read == -1) {
                break;
            }
            offset += read;
        }
        bufferLength = offset;

        // Reaching the end with nothing read is signalled as EOFException, which read turns into
        // its end-of-data return.
        if (bufferLength <= 0) {
            throw new EOFException();
        }
        decryptionEndpoint += bufferLength;

        if (decrypt) {
            Crypto.processBlock(buffer, bufferLength, key, iv, 1);
        }
        // The counter advances even when decryption is skipped, so the next decrypted chunk still
        // uses the right counter. A full chunk advances it by 16384 / 16 = 1024.
        Crypto.incrementCounter(iv, (int) Math.ceil(bufferLength / 16));

        return bufferLength;
    }

    @Override
    public int read(byte[] out, int offset, int length) throws IOException {
        int bytesRead = -1;

        // This is an absolute end position, not a count: with readPosition 100 and length 50 it is
        // 150.
        long remaining = readPosition + length;
        while (readPosition < remaining) {
            try {
                // A decryptionEndpoint of 0 forces the first chunk to load. Later chunks load
                // until one covers readPosition.
                while (decryptionEndpoint == 0 || decryptionEndpoint <= readPosition) {
                    decryptBlock();
                }

                // bytesRead starts at -1 so that running out of data before copying anything
                // returns -1. Once a chunk is available it switches to 0 and counts copied bytes.
                if (bytesRead == -1) {
                    bytesRead = 0; // there's still data available
                }
            } catch (EOFException e) {
                // Returns the bytes copied so far, or -1 if none were copied.
                return bytesRead; // indicate we are at the end of the file
            }

            // The offset inside the current chunk; for example, readPosition 20000 gives 20000 -
            // 16384 = 3616.
            blockPosition = (int) (readPosition % 16384);
            // Each copy stops at whichever comes first: the end of the chunk or the end of the
            // request.
            long advanced = Math.min(bufferLength - blockPosition, remaining - readPosition);
            System.arraycopy(buffer, blockPosition, out, offset + bytesRead, (int) advanced);
            bytesRead += advanced;
            readPosition += advanced;
        }

        return bytesRead;
    }

    @Override
    public synchronized long skip(long n) throws IOException {
        // Chunks that end more than 16384 bytes before the target only advance the counter; the
        // final ones are decrypted because read will copy from them. For example, readPosition 0
        // and n 50000 fill raw at endpoints 0, 16384 and 32768, decrypt at 49152, and stop once
        // the endpoint reaches 65536.
        while (decryptionEndpoint <= readPosition + n && bufferLength > -1) {
            if ((readPosition + n) - decryptionEndpoint > 16384) {
                fillBuffer(false); // we don't really need to decrypt the data here
            } else {
                decryptBlock();
            }
        }

        // If the data ended before the target, nothing is skipped and 0 is returned. Otherwise
        // readPosition moves by n.
        if (decryptionEndpoint <= (readPosition + n)) {
            n = 0;
        } else {
            readPosition += n;
            blockPosition = (int) (readPosition % 16384);
            Logger.debug("n = %d, mReadPosition = %d, mDecryptionEndpoint = %d, mBlockPosition = %d",
                    n, readPosition, decryptionEndpoint, blockPosition);
        }

        return n;
    }

}
