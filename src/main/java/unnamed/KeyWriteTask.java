/*
 * Writes the manager's current key file, serialized once, to every key file location the manager
 * holds, as a RetryTask step. A location with a non-empty file of matching type id and version is
 * skipped. Other locations get their parent directory created when the file is missing, then are
 * written, logged and tracked. A failed write throws IOException, which RetryTask may retry.
 */
package unnamed;

import com.galtetor.core.io.FileIO;
import com.galtetor.core.security.KeyManager;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import timber.log.Timber;

public class KeyWriteTask extends RetryTask {
    final KeyManager keyManager;
    final Analytics analytics;

    public KeyWriteTask(KeyManager keyManager, int retries, Class[] retryableExceptions, Analytics analytics) {
        super(retries, retryableExceptions);
        this.keyManager = keyManager;
        this.analytics = analytics;
    }

    @Override
    public Object execute() throws Throwable {
        return this.writeKeyFiles();
    }

    public Void writeKeyFiles() throws java.lang.Throwable {
        byte[] ownKeySerialized = KeyManager.serializeKey(KeyManager.keyFileOf(keyManager));
        byte[] ownKeyHash = HashUtils.sha1(ownKeySerialized);

        for (File keyFile : KeyManager.keyFilesOf(keyManager)) {
            // An existing empty file falls through to a rewrite without touching directories. A
            // missing file needs its parent directory made first.
            if (FileIO.exists(keyFile) && keyFile.length() > 0) {
                KeyFile writtenKeyFile = KeyManager.readKeyFile(keyFile);
                // Only type id and version are compared, not key bytes, so a file holding a
                // different key of the same type and version counts as already written.
                if (KeyManager.keyFileOf(keyManager).getTypeId() == writtenKeyFile.getTypeId() && KeyManager.keyFileOf(keyManager).getVersion() == writtenKeyFile.getVersion()) {
                    Timber.i("%s already written successfully, skipping.", new Object[]{keyFile.getAbsolutePath()});
                    continue;
                }
            } else if (!FileIO.exists(keyFile)) {
                FileUtils.ensureParentDirectory(keyFile);
            }

            if (!FileUtils.tryWriteFile(keyFile, ownKeySerialized) || !Arrays.equals(FileUtils.readBytes(keyFile), ownKeyHash)) {
                throw new IOException("Couldn\'t write file fully");
            }

            Timber.i("%s written successfully.", new Object[]{keyFile.getAbsolutePath()});
            analytics.track("SYS_KEYMANAGER_KEY_FILE_WRITTEN", "file", keyFile.getAbsolutePath());
        }

        return null;
    }
}
