package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.account.api.ApiException;
import com.galtetor.core.io.Crypto;
import com.galtetor.core.security.KeyManager;

import java.io.IOException;

/**
 * Key reader that serves out an anonymous key from {@link Crypto} when migration is enabled.
 */
public class MigrationKeyReader implements KeyManager.KeyReader {

    private final boolean migrationEnabled;

    public MigrationKeyReader(boolean migrationEnabled) {
        this.migrationEnabled = migrationEnabled;
    }

    /**
     * When enabled, this always serves the Crypto key as an ANONYMOUS key, with no file or login
     * check.
     */
    @Override
    public KeyFile readKey() throws IOException, ApiException, NoKeyException, AuthenticationRequiredException {
        // When migration isn't enabled, there is no key to serve
        if (!migrationEnabled) {
            throw new NoKeyException();
        }

        App.getAnalytics().track("SYS_KEY_READER_MIGRATION");
        // A 32-byte buffer, the same size LegacyKeyReader passes to Crypto.getKey.
        byte[] key = new byte[32];
        Crypto.getKey(key);
        return new KeyFile(KeyType.ANONYMOUS, key);
    }

    @Override
    public long getKeyVersion() {
        return 0;
    }
}
