/*
 * Wraps an EncryptedFileInputStream in CachingInputStream so encrypted video files can be
 * streamed. reopen replaces the wrapped stream with a fresh one over the same file, and
 * getDataOffset reports where the ciphertext begins in that file.
 */
package unnamed;

import java.io.IOException;

/**
 * Allows quicktime videos to be streamed from an encrypted state.
 * <br>
 * The input stream must be an instance of EncryptedFileInputStream
 *
 */
public class EncryptedQuickTimeStream extends CachingInputStream {

    /**
     * Note {@code base} should be an instance of EncryptedFileInputStream
     *
     * @param base the encrypted file stream to wrap
     * @throws java.lang.ClassCastException if base is not an EncryptedFileInputStream
     */
    public EncryptedQuickTimeStream(EncryptedFileInputStream base) throws ClassCastException {
        super(base);
        // The parameter is already typed as EncryptedFileInputStream, so this check only fails for
        // null, which is then reported as ClassCastException.
        if (!(base instanceof EncryptedFileInputStream))
            throw new ClassCastException("EncryptedQTFastInputStream requries EncryptedInputStream as the base stream type");
    }

    @Override
    public void reopen() throws IOException {
        // The old stream is closed before a new one is opened on the path stored by setFile.
        in.close();
        in = null;
        in = EncryptedStreams.openRandomAccessFile(this.file);
    }

    public long getDataOffset() {
        // The cast holds because in is only ever an EncryptedFileInputStream, whether it came from
        // the constructor or from reopen.
        return ((EncryptedFileInputStream)in).getDataOffset();
    }

}
