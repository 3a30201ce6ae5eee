/*
 * Presents the data part of an encrypted file as a seekable plaintext stream. The constructor
 * seeks to the fixed offset 3705, reads a 16-byte IV and a version byte, and treats the rest of
 * the file as ciphertext. Reads decrypt the file in 16384-byte chunks into buffer, using a counter
 * copied from the IV and advanced by one for each 16 bytes. position is the plaintext offset and
 * decryptionEnd is the offset just past the buffered chunk. skip, reset and seekTo move the file
 * pointer to a chunk boundary and rebuild the counter from that offset, so earlier data never has
 * to be decrypted.
 */
package unnamed;

import com.galtetor.core.io.Crypto;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/*
* This stream supports mark and reset up to the block size (16k)
* i.e. the buffer of the raw input stream is 16k in size.
* */

public class EncryptedFileInputStream extends InputStream {

    /**
     * Holds the chunk that ends at decryptionEnd.
     */
    private final byte[] buffer = new byte[16384];
    private final RandomAccessFile raf;

    /**
     * Overwritten by the IV read from the file; resetCounter copies it back into counter.
     */
    private final byte[] iv = "1234567890123456".getBytes();

    /**
     * The working counter passed to Crypto. It always equals the IV advanced by decryptionEnd /
     * 16.
     */
    private final byte[] counter = "1234567890123456".getBytes();

    private final byte[] key = new byte[32];


    /**
     * The file offset of the first ciphertext byte: 3705 + 16 + 1 = 3722 when the file is long
     * enough.
     */
    private long dataOffset;
    /**
     * Plaintext length; for example, a 10000-byte file gives 10000 - 3722 = 6278.
     */
    private long dataLength;
    private long position;

    private long decryptionEnd;
    private int version;

    /**
     * A snapshot of buffer taken by mark, so reset can restore the decrypted chunk without reading
     * the file again.
     */
    private final byte[] markBuffer = new byte[16384];

    private long markPosition;
    private long markDecryptionEnd;
    private long markLimit;

    /**
     * Reads and decrypts the data of an encrypted file, using it as a raw byte source
     *
     * @param file the input file to wrap
     */
    public EncryptedFileInputStream(RandomAccessFile file, byte[] secretKey) throws IOException {
        super();
        this.raf = file;
        // The key must be exactly 32 bytes. It is copied so the caller's array can change
        // afterwards.
        if (secretKey.length != 32) {
            throw new IllegalArgumentException("Encryption key is not 32 bytes in length");
        }
        System.arraycopy(secretKey, 0, this.key, 0, secretKey.length);
        // skip the file header
        raf.seek(3705L);

        // readFully throws EOFException if the file ends before 16 IV bytes are read.
        raf.readFully(iv);
        version = raf.read();
        dataOffset = raf.getFilePointer();
        dataLength = raf.length() - dataOffset;

        resetCounter();
    }

    @Override
    public int read() throws IOException {
        byte[] data = new byte[1];
        int count = read(data, 0, 1);
        // Masking to 0..255 keeps a 0xFF data byte from being mistaken for the -1 end marker.
        return count == -1 ? -1 : data[0] & 0xFF;
    }


    @Override
    public int read(byte[] out, int offset, int length) throws IOException {
        // At or past the end of the data, -1 is returned without touching the file.
        if (position < dataLength) {
            int bytesRead = 0;

            while (true) {
                // The buffered chunk covers position, so bytes are copied straight from it.
                if (decryptionEnd > position) {
                    int blockPosition = (int) (position % 16384);
                    // The copy is limited by the rest of the chunk, the rest of the request and
                    // the rest of the data. For example, position 16000 and length 1000 copy 384
                    // bytes, then load the next chunk for the remaining 616.
                    long advanced = Math.min(Math.min(16384 - blockPosition, length), dataLength - position);
                    System.arraycopy(buffer, blockPosition, out, offset, (int) advanced);
                    position += advanced;
                    bytesRead += advanced;
                    length -= advanced;
                    offset += advanced;
                    if (length <= 0) {
                        break;
                    }
                } else if (fillBuffer(position - decryptionEnd < 16384) == -1) {
                    // The end of the file returns -1 only if nothing was copied during this call.
                    if (bytesRead == 0) {
                        bytesRead = -1;
                    }
                    break;
                }
            }

            return bytesRead;
        } else {
            return -1;
        }
    }


    @Override
    public synchronized long skip(long n) throws IOException {
        // A negative n becomes 0, and the target is clamped to dataLength, so the return value can
        // be smaller than n.
        n = Math.max(n, 0);
        final long pos = position;
        position = Math.min(n + position, dataLength);
        // A target beyond the buffered chunk rounds decryptionEnd down to that chunk's start. For
        // example, position 40000 gives 2 × 16384 = 32768, and the next read loads the chunk from
        // there.
        if (position > decryptionEnd) {
            long steps = (long) Math.floor(position / (double) 16384);
            decryptionEnd = steps * 16384;
        }
        // The file pointer and counter are rebuilt from decryptionEnd; 32768 moves the counter
        // 2048 steps past the IV.
        raf.seek(decryptionEnd + getDataOffset());
        resetCounter();
        Crypto.incrementCounter(counter, (int) Math.ceil(decryptionEnd / 16L));
        return position - pos;
    }

    /**
     * get the offset from the beginning of the stream of the wrapped file
     */
    public long getPosition() {
        return position;
    }

    /**
     * returns the length of the data - useful as this stream wraps
     * the data of the file and can have arbitrary padding etc
     */
    public long getDataLength() {
        return dataLength;
    }

    /**
     * returns the offset of the data in the file
     */
    public long getDataOffset() {
        return dataOffset;
    }

    /**
     * Reads up to 16384 bytes from the current file pointer. It returns -1 only when nothing at
     * all was read, and otherwise returns the bytes read, which is short only at the end of the
     * file.
     */
    private int fillBuffer(boolean mustDecrypt) throws IOException {
        int offset = 0;
        while (offset < buffer.length) {
            int read = raf.read(buffer, offset, buffer.length - offset);
            if (read == -1) {
                // did we get 0 bytes or did we ask to read 0 bytes?
                if (offset == 0) {
                    return read;
                }
                break;
            }
            offset += read;
        }

        if (offset > 0) {
            decryptionEnd += offset;
            if (mustDecrypt) {
                Crypto.processBlock(buffer, offset, key, counter, 1);
            }
            // The counter advances even without decryption, so it stays in step with
            // decryptionEnd.
            Crypto.incrementCounter(counter, (int) Math.ceil(offset / 16));
        }

        return offset;
    }

    /**
     * Restores the counter to its value at the first data byte; callers then advance it by
     * decryptionEnd / 16.
     */
    private void resetCounter() {
        System.arraycopy(iv, 0, counter, 0, counter.length);
    }

    @Override
    public boolean markSupported() {
        return true;
    }


    @Override
    public synchronized void mark(int readlimit) {
        markLimit = readlimit;
        markPosition = position;
        markDecryptionEnd = decryptionEnd;
        // The whole buffer is copied, so a later reset gets back exactly the chunk that was
        // decrypted at mark time.
        System.arraycopy(buffer, 0, markBuffer, 0, markBuffer.length);
    }

    @Override
    public synchronized void reset() throws IOException {
        // check our mark is still valid
        if (position - markLimit > markPosition) {
            throw new IOException("Resetting to invalid mark");
        }
        position = markPosition;
        decryptionEnd = markDecryptionEnd;
        System.arraycopy(markBuffer, 0, buffer, 0, buffer.length);
        // The file pointer and counter must match the restored decryptionEnd, so the next
        // fillBuffer continues straight after the restored chunk.
        raf.seek(decryptionEnd + getDataOffset());
        resetCounter();
        Crypto.incrementCounter(counter, (int) Math.ceil(decryptionEnd / 16L));
    }

    public synchronized void seekTo(long pos) throws IOException {
        // Clearing both fields first makes skip treat pos as an absolute offset. For example,
        // seekTo(5000) leaves decryptionEnd at 0, so the next read loads the first chunk.
        position = 0;
        decryptionEnd = 0;
        skip(pos);
    }


    @Override
    public void close() throws IOException {
        super.close();
        // Closing the stream also closes the underlying file.
        raf.close();
    }
}
