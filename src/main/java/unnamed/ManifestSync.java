package unnamed;

import com.getkeepsafe.manifests.Manifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;

public final class ManifestSync implements htv {
  private static final ManifestSync INSTANCE = new ManifestSync();

  private ManifestSync() {
  }

  public static htv getInstance() {
    return INSTANCE;
  }

  /**
   * The argument must be a MediaManifest; it is treated as a Manifest and synced.
   */
  @Override public void call(Object ms) {
    ((Manifest) (MediaManifest) ms).sync();
  }
}
