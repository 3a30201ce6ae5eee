package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

/**
 * Asks the captured manifest for its value anew on every call. Nothing is cached.
 */
public final class DefaultSupplier implements Supplier {
  private final StorageManifest manifest;

  private DefaultSupplier(final StorageManifest manifest) {
    this.manifest = manifest;
  }

  public static Supplier create(StorageManifest manifest) {
    return new DefaultSupplier(manifest);
  }

  @Override
  public Object call() {
    return manifest._lambda$null$1();
  }
}
