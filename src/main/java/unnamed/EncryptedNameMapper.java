/*
 * Shared stateless Rx predicate that keeps a File only when its bare name has one of the
 * extensions GaltetorFiles.isEncryptedName accepts.
 */
package unnamed;

import java.io.File;
import rx.functions.Func1;

final class EncryptedNameMapper implements Func1<File, Boolean> {
  private static final EncryptedNameMapper INSTANCE = new EncryptedNameMapper();

  private EncryptedNameMapper() {}

  public static Func1<File, Boolean> get() {
    return INSTANCE;
  }

  @Override public Boolean call(File file) {
    return GaltetorFiles.isEncryptedName(file.getName());
  }
}
