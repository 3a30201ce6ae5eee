/*
 * Shared file filter that accepts only regular files, using File.isFile to drop directories.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class RegularFileFilter implements FileFilter {
  private static final RegularFileFilter INSTANCE = new RegularFileFilter();

  private RegularFileFilter() {}

  public static FileFilter get() {
    return INSTANCE;
  }

  @Override public boolean accept(File file) {
    return file.isFile();
  }
}
