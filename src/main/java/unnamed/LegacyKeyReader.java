package unnamed;

import android.content.Context;

import com.galtetor.app.App;
import com.galtetor.core.account.api.ApiException;
import com.galtetor.core.io.Crypto;
import com.galtetor.core.security.KeyManager;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static unnamed.Preconditions.checkNotNull;

/**
 * Reads the key from legacy key files.
 */
public class LegacyKeyReader implements KeyManager.KeyReader {

    /**
     * Package-visible so LocalKeyFetcher and AnonKeyFileReader can check login state and decrypt
     * through this session.
     */
    final AccountSession accountSession;
    private final KeyFileLocations keyFiles;

    public LegacyKeyReader(Context context, AccountSession accountSession, File dataDirectory) {
        checkNotNull(accountSession);
        checkNotNull(dataDirectory);
        checkNotNull(context);
        this.accountSession = accountSession;
        this.keyFiles = new KeyFileLocations(context, dataDirectory);
    }

    /**
     * Local key files win over anonymous ones, and both lists are looked up before either file is
     * read. With neither present, the absence is tracked and NoKeyException is thrown.
     */
    @Override
    public KeyFile readKey() throws IOException, ApiException, KeyManager.KeyReader.NoKeyException, KeyManager.KeyReader.AuthenticationRequiredException {
        Analytics analytics = App.getAnalytics();

		File localKeyFile = FileUtils.firstExistingFile(keyFiles.listLocalKeyFiles());
        File anonKeyFile = FileUtils.firstExistingFile(keyFiles.listAnonKeyFiles());
        if (localKeyFile != null) {
            Logger.info("Found local key, attempting to read...");
            analytics.track("SYS_KEY_READER_FOUND_LEGACY_KEY", typeParams("local"));
            return readLocalKey(localKeyFile);
        } else if(anonKeyFile != null) {
            Logger.info("Found anonymous key, attempting to read...");
            analytics.track("SYS_KEY_READER_FOUND_LEGACY_KEY", typeParams("anon"));
            return readAnonKey(anonKeyFile);
        }
        analytics.track("SYS_KEY_READER_NO_KEY", reasonParams("No key files"));
        throw new KeyManager.KeyReader.NoKeyException();
    }

    /**
     * Login is checked before the file is opened, so a logged-out user gets
     * AuthenticationRequiredException even if the file is unreadable. A missing file surfaces as
     * FileNotFoundException. Any other read failure becomes an unchecked IllegalStateException.
     */
    private KeyFile readLocalKey(File localKeyFile)
		    throws KeyManager.KeyReader.AuthenticationRequiredException, FileNotFoundException {
        Analytics analytics = App.getAnalytics();
        if (!accountSession.isLoggedIn()) {
            analytics.track("SYS_KEY_READER_AUTH_REQUIRED", reasonParams("Local key type, not logged in"));
            throw new KeyManager.KeyReader.AuthenticationRequiredException();
        }

        byte[] requestBlob;
        FileInputStream in = new FileInputStream(localKeyFile);
        try {
            requestBlob = IoUtils.toByteArray(in);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read local key!", e);
        } finally {
            IoUtils.closeQuietly(in);
        }

        // Retry count 5, with IOException passed as the task's ignored declared exception type.
        RetryTask<KeyFile> fetcher = new LocalKeyFetcher(this, 5, new Class[] { IOException.class }, requestBlob, analytics);
        try {
            return fetcher.runWithRetry();
        } catch (KeyManager.KeyReader.AuthenticationRequiredException e) {
            // Don't wrap auth exceptions.
            throw e;
        } catch (Throwable e) {
            // Every failure other than an auth exception is tracked and wrapped. The message may
            // be null, and HashMap stores that as a null reason.
            analytics.track("SYS_KEY_READER_NO_KEY", reasonParams(e.getMessage()));
            throw new IllegalStateException("Could not read local key!", e);
        }
    }

    private KeyFile readAnonKey(File keyFile) {
        Analytics analytics = App.getAnalytics();
        // A 32-byte key filled by Crypto.getKey decrypts the anonymous key file.
        byte[] key = new byte[32];
        Crypto.getKey(key);
        RetryTask<KeyFile> runner = new AnonKeyFileReader(this, 5, new Class[] {IOException.class}, keyFile, key, analytics);

        try {
            return runner.runWithRetry();
        } catch (Throwable e) {
            analytics.track("SYS_KEY_READER_NO_KEY", reasonParams(e.getMessage()));
            throw new IllegalStateException("Could not read anon key!", e);
        }
    }

    /**
     * Version 1, where MigrationKeyReader and SharedPrefsKeyReader report 0.
     */
    @Override
    public long getKeyVersion() {
        return 1;
    }

    private Map<String, String> baseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("reader", "LegacyKeyReader");
        return params;
    }

    /**
     * Package-visible because the fetchers report through it. Each call builds a fresh map.
     */
    Map<String, ?> reasonParams(String reason) {
        Map<String, String> params = baseParams();
        params.put("reason", reason);
        return params;
    }

    private Map<String, ?> typeParams(String type) {
        Map<String, String> params = baseParams();
        params.put("type", type);
        return params;
    }
}
