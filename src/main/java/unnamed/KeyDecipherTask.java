/*
 * Decrypts the stored bytes with the given IV as a RetryTask step. It reads the whole decrypting
 * stream into memory, reports success to analytics and returns the plaintext.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

class KeyDecipherTask extends RetryTask<byte[]> {

    final KeyCipherOps parent;
    final byte[] encrypted;
    final byte[] iv;
    final Analytics analytics;

    KeyDecipherTask(KeyCipherOps parent, int retries, Class[] retryableExceptions, byte[] encrypted, byte[] iv, Analytics analytics) {
            super(retries, retryableExceptions);
            this.parent = parent;
            this.encrypted = encrypted;
            this.iv = iv;
            this.analytics = analytics;
        }

        @Override
        public byte[] execute() throws Throwable {
            return decryptData();
        }

        public byte[] decryptData() throws Throwable {
            DecryptingInputStream dis = new DecryptingInputStream(new ByteArrayInputStream(this.encrypted), this.iv, 0);
            byte[] result;
            try {
                // The success event is tracked only after the full stream was read without
                // throwing, and it always carries the ANONYMOUS key type's properties. The quiet
                // close in finally runs on both paths, so a close failure cannot replace the
                // result or the read error.
                result = IoUtils.toByteArray(dis);
                this.analytics.track("SYS_KEY_DECIPHER_SUCCESS", KeyType.ANONYMOUS.analyticsProperties());
            } finally {
                IoUtils.closeQuietly((Closeable) dis);
            }

            return result;
        }
}
