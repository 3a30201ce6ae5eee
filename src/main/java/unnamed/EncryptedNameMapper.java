package unnamed;

import java.io.File;

/**
 * Filter predicate that keeps only files whose names carry an encrypted extension.
 */
final class EncryptedNameMapper implements Function<File, Boolean> {
  private static final EncryptedNameMapper INSTANCE = new EncryptedNameMapper();

  private EncryptedNameMapper() {}

  public static Function<File, Boolean> get() {
    return INSTANCE;
  }

  @Override public Boolean call(File file) {
    return GaltetorFiles.isEncryptedName(file.getName());
  }
}
