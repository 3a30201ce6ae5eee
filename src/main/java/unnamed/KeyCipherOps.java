package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.io.Crypto;

import java.io.IOException;

/**
 * Enciphers anonymous keys with the app's built-in key, through the same encrypting streams as the
 * vault's files. Each step is retried on IOException.
 */
class KeyCipherOps implements KeyType.Cipher {
    private static final int RETRIES = 5;

    @Override
    public byte[] encipher(byte[] key) {
        try {
            return new KeyEncryptTask(this, RETRIES, new Class[] {IOException.class}, key).runWithRetry();
        } catch (Throwable e) {
            throw new IllegalStateException("Could not encipher key", e);
        }
    }

    @Override
    public byte[] decipher(byte[] enciphered) {
        byte[] baseKey = new byte[32];
        Crypto.getKey(baseKey);
        try {
            return new KeyDecipherTask(this, RETRIES, new Class[] {IOException.class}, enciphered, baseKey,
                    App.getAnalytics()).runWithRetry();
        } catch (Throwable e) {
            throw new IllegalStateException("Could not decipher key", e);
        }
    }
}
