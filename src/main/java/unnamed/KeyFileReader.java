/*
 * Finds the first existing key file among the locations KeyManager gives for this context and
 * file, parses it, and checks it against the latest version and the session's login state. The
 * enciphered key is deciphered by its stored type and compared with the stored SHA-1. A fresh
 * KeyFile is returned only if all checks pass, and each rejection is tracked and thrown.
 */
package unnamed;

import android.content.Context;

import com.galtetor.app.App;
import com.galtetor.core.account.api.ApiException;
import com.galtetor.core.security.KeyManager;
import com.galtetor.core.security.KeyManager.KeyReader.AuthenticationRequiredException;
import com.galtetor.core.security.KeyManager.KeyReader.NoKeyException;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

public class KeyFileReader implements KeyManager.KeyReader {
    private final AccountSession accountSession;

    private final List<File> keyFileLocations;

    public KeyFileReader(Context context, AccountSession accountSession, File rernKeyFile) {
        Preconditions.checkNotNull(accountSession);
        Preconditions.checkNotNull(rernKeyFile);
        Preconditions.checkNotNull(context);
        this.accountSession = accountSession;

        this.keyFileLocations = KeyManager.getKeyFileLocations(context, rernKeyFile);
    }

    @Override
    public KeyFile readKey() throws IOException, ApiException, NoKeyException, AuthenticationRequiredException {
        File encryptedKeyFile;
        Analytics analytics = App.getAnalytics();

        // The order of the locations decides priority. If no location holds a file, there is no
        // key at all.
        encryptedKeyFile = FileUtils.firstExistingFile(this.keyFileLocations);
        if (encryptedKeyFile == null) {
            Timber.d("Did not find any key files");
            analytics.track("SYS_KEY_READER_NO_KEY", buildStatus("No key file found"));
            throw new NoKeyException();
        }

        KeyFile keyFile = KeyManager.readKeyFile(encryptedKeyFile);

        // Only files at exactly the latest version, 2, are accepted. Older and newer files are
        // both treated as absent.
        if (keyFile.getVersion() != getKeyVersion()) {
            analytics.track("SYS_KEY_READER_NO_KEY", buildStatus("Incompatible version " + keyFile.getVersion()));
            throw new NoKeyException();
        }

        KeyType keyType = KeyType.fromId(keyFile.getTypeId());
        // An ACCOUNT key cannot be used without a logged-in session.
        if (keyType == KeyType.ACCOUNT && !accountSession.isAuthenticated()) {
            analytics.track("SYS_KEY_READER_AUTH_REQUIRED", buildStatus("Account key type, not logged in"));
            throw new AuthenticationRequiredException();
        }
        // A logged-in user holding an anonymous key gets ACCOUNT as the file's type. Deciphering
        // below still uses the stored anonymous type, because keyType was read before setType.
        if (keyType == KeyType.ANONYMOUS && accountSession.isAuthenticated()) {
            analytics.track("SYS_KEY_READER_TYPE_TRANSITION", buildStatus("Anonymous key type, logged in"));
            keyFile.setType(KeyType.ACCOUNT);
        }

        byte[] key = keyType.decipher(keyFile.getEncipheredKey());
        // A hash mismatch means the deciphered bytes are not the stored key, and this is reported
        // as needing authentication.
        if (!Arrays.equals(keyFile.getKeyHash(), KeyFile.computeHash(key))) {
             throw new AuthenticationRequiredException();
        }

        // Building through the constructor gives the returned file the raw key, a recomputed hash,
        // and ciphertext for its current type, for example ACCOUNT after a transition.
        return new KeyFile(keyFile.getType(), key);
    }

    @Override
    public long getKeyVersion() {
        return KeyFile.getLatestVersion();
    }

    private Map<String, ?> buildStatus(String reason) {
        Map<String, Object> status = new HashMap<>();
        status.put("reader", "DefaultKeyReader");
        status.put("reason", reason);
        return status;
    }
}
