/*
 * Turns a local key blob into an account KeyFile, one attempt per fetchKey call. The session
 * decrypts the blob, the result is parsed as UTF-8 JSON, and the 64-character key is checked and
 * decoded. shouldRetry steers the retry loop: it retries server-side API errors and stops on other
 * API errors.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import com.galtetor.core.account.api.ApiException;
import com.galtetor.core.security.KeyManager.KeyReader;

class LocalKeyFetcher extends RetryTask<KeyFile> {

    final LegacyKeyReader keyReader;
    final byte[] encryptedKey;
    final Analytics analytics;

    LocalKeyFetcher(LegacyKeyReader keyReader, int retryCount, Class[] ignoredDeclaredExceptions, byte[] encryptedKey, Analytics analytics) {
        super(retryCount, ignoredDeclaredExceptions);
        this.keyReader = keyReader;
        this.encryptedKey = encryptedKey;
        this.analytics = analytics;
    }

    @Override
    public KeyFile execute() throws Throwable {
        return fetchKey();
    }

    public KeyFile fetchKey() throws Throwable {
        byte[] decryptedKey;
        try {
            decryptedKey = keyReader.accountSession.decryptBlob(encryptedKey);
        } catch (ApiException e) {
            // A 400 from decryption is reported as AuthenticationRequiredException, which
            // LegacyKeyReader rethrows unwrapped; any other ApiException propagates for
            // shouldRetry to judge.
            if (e.getStatusCode() == 400) {
                throw new KeyReader.AuthenticationRequiredException();
            } else {
                throw e;
            }
        }

        String mp = new String(decryptedKey, StandardCharsets.UTF_8);
        KeyPayload keyPayload = GsonProvider.get().fromJson(mp, KeyPayload.class);

        if (keyPayload.getKey().length() != 64) {
            analytics.track("SYS_KEY_READER_NO_KEY", keyReader.reasonParams("key is not 64 in length"));
            throw new IllegalArgumentException("Corrupt local key, length not 64, is" + keyPayload.getKey().length());
        }

        Logger.info("Read local key");
        // Always ACCOUNT, because this path is only reached after LegacyKeyReader has confirmed
        // login.
        return new KeyFile(KeyType.ACCOUNT, HexUtils.decode(keyPayload.getKey()));
    }

    @Override
    protected boolean shouldRetry(Throwable throwable) {
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).isServerError()) {
                return true;
            } else {
                // A non-server API error ends retrying at once and records its status; for
                // example, a 404 is tracked as code 404 and not retried.
                analytics.track("SYS_ACCOUNT_API_ERROR", "code", ((ApiException) throwable).getStatusCode());
                return false;
            }
        } else {
            // Everything else, including the AuthenticationRequiredException made from a 400,
            // falls to the base rule.
            return super.shouldRetry(throwable);
        }
    }
}
