/*
 * Predicate bound to one folder name at creation; call() passes that name first, then the
 * FolderRecord, to StorageManifest.hasName and returns its answer.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func1;

public final class FolderWithNameFunction implements Func1 {
  private final String name;

  private FolderWithNameFunction(final String name) {
    this.name = name;
  }

  public static Func1 create(final String name) {
    return new FolderWithNameFunction(name);
  }

  @Override
  public Object call(final Object folder) {
    return StorageManifest.hasName(name, (FolderRecord) folder);
  }
}
