package unnamed;

import com.getkeepsafe.manifests.Manifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;

final class RecordsFromManifest implements hub {
  private static final RecordsFromManifest INSTANCE = new RecordsFromManifest();

  private RecordsFromManifest() {
  }

  public static hub getInstance() {
    return INSTANCE;
  }

  /**
   * The argument must be a MediaManifest; returns its records read through Manifest.
   */
  @Override public Object call(Object m) {
    return ((Manifest) (MediaManifest) m).records();
  }
}
