/*
 * Builds nine legacy key file paths: each of three names (.local, .anon, .oldkey) is placed under
 * a caller-given data directory and under the app's external and internal files directories. Only
 * the local and anon sets are offered as lists; the .oldkey files are exposed only as fields.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Legacy key file locations in the data, external and internal files directories.
 */
public class KeyFileLocations {
    public final File externalDir;
    public final File internalDir;
    public final File dataDir;
    public File localInternalFile;
    public File localExternalFile;
    public File localDataFile;
    public File anonInternalFile;
    public File anonExternalFile;
    public File anonDataFile;
    public File oldKeyInternalFile;
    public File oldKeyExternalFile;
    public File oldKeyDataFile;

    public KeyFileLocations(Context context, File dataDir) {
        this.dataDir = dataDir;
        // getExternalFilesDir can return null when shared storage is unavailable; new File with a
        // null parent then yields just the relative name, such as .local.
        externalDir = context.getExternalFilesDir(null);
        internalDir = context.getFilesDir();
        localDataFile = new File(this.dataDir, ".local");
        localExternalFile = new File(externalDir, ".local");
        localInternalFile = new File(internalDir, ".local");

        anonDataFile = new File(this.dataDir, ".anon");
        anonExternalFile = new File(externalDir, ".anon");
        anonInternalFile = new File(internalDir, ".anon");

        oldKeyDataFile = new File(this.dataDir, ".oldkey");
        oldKeyExternalFile = new File(externalDir, ".oldkey");
        oldKeyInternalFile = new File(internalDir, ".oldkey");
    }

    /**
     * The list order (internal, external, data) is the order FileUtils.firstExistingFile receives,
     * and the list is unmodifiable so callers cannot reorder or extend it.
     */
    public List<File> listLocalKeyFiles() {
        List<File> list = new ArrayList<>(3);
        list.add(localInternalFile);
        list.add(localExternalFile);
        list.add(localDataFile);
        return Collections.unmodifiableList(list);
    }

    /**
     * Same order and immutability as the local list, applied to the .anon files.
     */
    public List<File> listAnonKeyFiles() {
        List<File> list = new ArrayList<>(3);
        list.add(anonInternalFile);
        list.add(anonExternalFile);
        list.add(anonDataFile);
        return Collections.unmodifiableList(list);
    }
}
