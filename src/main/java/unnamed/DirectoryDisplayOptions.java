package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Which entries a directory tree in a report shows. The support report lists every entry.
 */
public enum DirectoryDisplayOptions implements FileFilter {
    SUPPORT_REPORT;

    @Override
    public boolean accept(File file) {
        return true;
    }
}
