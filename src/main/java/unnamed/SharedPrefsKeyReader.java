package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtetor.app.App;
import com.galtetor.core.account.api.ApiException;
import com.galtetor.core.security.KeyManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static unnamed.Preconditions.checkNotNull;

/**
 * Reads the key from shared preferences, checking it against its stored hash.
 */
public class SharedPrefsKeyReader implements KeyManager.KeyReader {

    private final AccountSession session;
    private final SharedPreferences prefs;

    public SharedPrefsKeyReader(Context context, AccountSession session) {
        checkNotNull(context);
        checkNotNull(session);
        this.session = session;
        prefs = context.getSharedPreferences("com.brivelor.safe.secmanager", Context.MODE_PRIVATE);
    }

    @Override
    public KeyFile readKey() throws IOException, ApiException, NoKeyException, AuthenticationRequiredException {
        Analytics analytics = App.getAnalytics();

        // The type follows login state at read time, not anything stored with the key.
        KeyType type = session.isLoggedIn() ? KeyType.ACCOUNT : KeyType.ANONYMOUS;

        String keyString = prefs.getString("aec5a0aa33e25e4c9108939f6d6292c4507b045eAe", null);
        String keyHash = prefs.getString("a93af2123b5fc651bf52bf814a077ea464baa15a49", null);
        // A missing or wrong-length value counts as no key. 64 hex characters decode to 32 bytes.
        if (keyString == null || keyString.length() != 64) {
            analytics.track("SYS_KEY_READER_NO_KEY", reasonParams("key is incomplete"));
            throw new NoKeyException();
        }

        // The stored hash is the SHA-1 hex of the key string, compared case-insensitively. A
        // missing stored hash fails the comparison.
        String hashedKey = HashUtils.sha1Hex(keyString.getBytes());
        if (hashedKey != null && !hashedKey.equalsIgnoreCase(keyHash)) {
            analytics.track("SYS_KEY_READER_NO_KEY", reasonParams("key hash does not match"));
            throw new NoKeyException();
        }

        byte[] keyData = HexUtils.decode(keyString);
        return new KeyFile(type, keyData);
    }

    /**
     * Version 0, the same as MigrationKeyReader.
     */
    @Override
    public long getKeyVersion() {
        return 0;
    }

    private Map<String, ?> reasonParams(String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("reader", "SharedPreferenceKeyReader");
        params.put("reason", reason);
        return params;
    }
}
