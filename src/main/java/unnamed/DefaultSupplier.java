/*
 * Supplies the starting container for a collect by calling manifest.newSizedHashSet each time
 * call() runs. When it is paired with AddFileToSetConsumer, that result must be a HashSet for the
 * consumer's cast to hold.
 */
package unnamed;

import rx.functions.Func0;

import com.galtetor.core.manifests.storage.StorageManifest;

public final class DefaultSupplier implements Func0 {
  private final StorageManifest manifest;

  private DefaultSupplier(final StorageManifest manifest) {
    this.manifest = manifest;
  }

  public static Func0 create(StorageManifest manifest) {
    return new DefaultSupplier(manifest);
  }

  @Override
  public Object call() {
    return manifest.newSizedHashSet();
  }
}
