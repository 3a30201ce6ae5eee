package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.account.api.ApiException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * Enciphers account keys with the account's public key (RSA/OAEP), fetching that key when the
 * device doesn't hold it yet. Deciphering asks the server, which holds the private key; server
 * errors and IO errors are retried.
 */
class KeyFetcher implements KeyType.Cipher {
    private static final int RETRIES = 5;
    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";

    @Override
    public byte[] encipher(byte[] key) {
        AccountSession session = App.getAccount();
        PublicKey publicKey = session.getAccountPublicKey();
        if (publicKey == null) {
            publicKey = session.fetchPublicKey();
        }
        if (publicKey == null) {
            throw new IllegalStateException("No account public key");
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(key);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Could not encipher key", e);
        }
    }

    @Override
    public byte[] decipher(byte[] enciphered) {
        try {
            return new ApiKeyFetchTask(this, RETRIES, new Class[] {IOException.class, ApiException.class},
                    App.getAccount(), enciphered).runWithRetry();
        } catch (Throwable e) {
            throw new IllegalStateException("Could not decipher key", e);
        }
    }
}
