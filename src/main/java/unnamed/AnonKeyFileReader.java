/*
 * Reads the anonymous key from one legacy key file as a retryable task. The file bytes pass
 * through DecryptingInputStream with the supplied key, are decoded as UTF-8 JSON into a
 * KeyPayload, and the 64-character key string becomes a KeyFile. The owning LegacyKeyReader
 * supplies the session, whose login state picks the key type, and the analytics reason parameters.
 * execute simply delegates to readKeyFile.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import java.io.File;
import java.io.FileInputStream;

class AnonKeyFileReader extends RetryTask<KeyFile> {

    final LegacyKeyReader keyReader;
    final File keyFile;
    /**
     * The key the file contents are decrypted with; LegacyKeyReader fills this 32-byte buffer from
     * Crypto.getKey.
     */
    final byte[] decryptionKey;
    final Analytics analytics;

    AnonKeyFileReader(LegacyKeyReader keyReader, int retryCount, Class[] ignoredDeclaredExceptions, File keyFile, byte[] decryptionKey, Analytics analytics) {
        super(retryCount, ignoredDeclaredExceptions);
        this.keyReader = keyReader;
        this.keyFile = keyFile;
        this.decryptionKey = decryptionKey;
        this.analytics = analytics;
    }

    @Override
    public KeyFile execute() throws Throwable {
        return readKeyFile();
    }

    public KeyFile readKeyFile() throws Throwable {
        DecryptingInputStream in = null;
        KeyFile keyFile;
        try {
            in = new DecryptingInputStream(new FileInputStream(this.keyFile), decryptionKey, 0);
            String contents = new String(IoUtils.toByteArray(in), StandardCharsets.UTF_8);
            KeyPayload payload = GsonProvider.get().fromJson(contents, KeyPayload.class);
            // A wrong length is tracked and thrown as IllegalArgumentException before decoding, so
            // a key of any other length never reaches KeyFile.
            if (payload.getKey().length() != 64) {
                analytics.track("SYS_KEY_READER_NO_KEY", keyReader.reasonParams("key is not 64 in length"));
                throw new IllegalArgumentException("Corrupt anon key, length not 64, is" + payload.getKey().length());
            }
            Logger.info("Read anon key");
            // A logged-in user's anon key is served as an account key.
            if (keyReader.accountSession.isAuthenticated()) {
                keyFile = new KeyFile(KeyType.ACCOUNT, HexUtils.decode(payload.getKey()));
            } else {
                keyFile = new KeyFile(KeyType.ANONYMOUS, HexUtils.decode(payload.getKey()));
            }
        } finally {
            // Runs whether reading, parsing or the length check failed, so the stream is released
            // on every path.
            IoUtils.closeQuietly(in);
        }
        return keyFile;
    }
}
