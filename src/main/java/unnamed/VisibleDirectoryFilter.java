/*
 * Shared file filter that accepts only directories whose names do not start with a dot, so hidden
 * folders are skipped during the legacy scan.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class VisibleDirectoryFilter implements FileFilter {
  private static final VisibleDirectoryFilter INSTANCE = new VisibleDirectoryFilter();

  private VisibleDirectoryFilter() {}

  public static FileFilter get() {
    return INSTANCE;
  }

  @Override public boolean accept(File file) {
    return file.isDirectory() && !file.getName().startsWith(".");
  }
}
