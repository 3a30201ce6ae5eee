/*
 * Encrypts the given bytes into memory as a RetryTask step, using a 32-byte key filled in by
 * Crypto.getKey, and returns the ciphertext.
 */
package unnamed;

import com.galtetor.core.io.Crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class KeyEncryptTask extends RetryTask<byte[]> {
    final KeyCipherOps parent;
    final byte[] data;

    KeyEncryptTask(KeyCipherOps parent, int retries, Class[] retryableExceptions, byte... data) {
        super(retries, retryableExceptions);
        this.parent = parent;
        this.data = data;
    }

    @Override
    public byte[] execute() throws Throwable {
        return this.encryptData();
    }

    public byte[] encryptData() throws IOException {
        byte[] baseKey = new byte[32];
        Crypto.getKey(baseKey);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        EncryptingOutputStream eos = new EncryptingOutputStream(baos, null, baseKey);
        try {
            eos.write(this.data);
            // Flushing pushes buffered ciphertext into baos. The bytes are taken only after the
            // close in finally, so anything emitted at close is included.
            eos.flush();
        } finally {
            IoUtils.closeQuietly(eos);
        }

        return baos.toByteArray();
    }
}
