package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

/**
 * Defers unique-name folder creation. The name is fixed when the task is built, not when call
 * runs.
 */
public final class CreateUniqueFolderRecordTask implements Supplier {
  private final StorageManifest manifest;
  private final String name;

  private CreateUniqueFolderRecordTask(final StorageManifest manifest, final String name) {
    this.manifest = manifest;
    this.name = name;
  }

  public static Supplier create(final StorageManifest manifest, final String name) {
    return new CreateUniqueFolderRecordTask(manifest, name);
  }

  @Override
  public Object call() {
    return manifest._lambda$createFolderRecordIfUniqueName$9(name);
  }
}
