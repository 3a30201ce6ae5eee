package unnamed;

import com.google.gson.JsonSyntaxException;
import com.galtetor.core.io.Crypto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Re-encrypts key files that were written with the bad key so that
 * they use the current key instead.
 */
public class KeyFileRewriter extends MigrationTask {

    private final File[] keyFiles;

    public KeyFileRewriter(File... keyFiles) {
        super();

        this.keyFiles = keyFiles;
    }

    /**
     * Does the rewrite itself. Returns false only when reading or writing a key file fails with an
     * IOException. The loop then stops, so later files keep the bad key.
     */
    @Override
    public boolean canMigrate() {
        try {
            byte[] badKey = new byte[32];
            byte[] key = new byte[32];
            Crypto.getBadKey(badKey);
            Crypto.getKey(key);

            for (File keyFile : keyFiles) {
                rewriteKeyFile(keyFile, badKey, key);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Missing files and content that cannot be parsed are skipped without error. Only an I/O error
     * found while parsing or writing reaches the caller.
     */
    private void rewriteKeyFile(File keyFile, byte[] badKey, byte[] key)
            throws IOException {
        if (!keyFile.exists()) {
            return;
        }

        FileInputStream fis = null;
        KeyPayload payload;
        try {
            fis = new FileInputStream(keyFile);
            DecryptingInputStream kis = new DecryptingInputStream(fis, badKey, 0);
            payload = GsonProvider.read(kis, KeyPayload.class);
        } catch (JsonSyntaxException jse) {
            // A parse failure caused by an I/O error is rethrown so canMigrate reports false. Any
            // other parse failure leaves the file untouched.
            Throwable cause = jse.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            } else {
                return;
            }
        } catch (FileNotFoundException e) {
            // Covers the file vanishing between the exists() check and the open.
            Logger.d(".anon key file does not exist: %s", keyFile.getAbsolutePath());
            return;
        } finally {
            IoUtils.closeQuietly(fis);
        }

        byte[] payloadBytes;
        try {
            // Encrypts into memory first, so the file is only written once the whole payload is
            // ready.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            EncryptingOutputStream eos = new EncryptingOutputStream(baos, null, key);
            GsonProvider.write(payload, eos);
            payloadBytes = baos.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }

        try {
            AtomicFileUtils.writeBytes(keyFile, payloadBytes);
        } catch (IOException e) {
            throw e; // A failed write is reported so the migration can be retried
        }
    }

    @Override
    public int getVersion() {
        return 8;
    }
}
