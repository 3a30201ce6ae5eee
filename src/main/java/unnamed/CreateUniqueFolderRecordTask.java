/*
 * Defers creating a folder record for one name: call() hands the name captured at creation to
 * manifest.createUniqueFolderRecord and returns its result, so each name needs its own instance.
 */
package unnamed;

import rx.functions.Func0;

import com.galtetor.core.manifests.storage.StorageManifest;

public final class CreateUniqueFolderRecordTask implements Func0 {
  private final StorageManifest manifest;
  private final String name;

  private CreateUniqueFolderRecordTask(final StorageManifest manifest, final String name) {
    this.manifest = manifest;
    this.name = name;
  }

  public static Func0 create(final StorageManifest manifest, final String name) {
    return new CreateUniqueFolderRecordTask(manifest, name);
  }

  @Override
  public Object call() {
    return manifest.createUniqueFolderRecord(name);
  }
}
