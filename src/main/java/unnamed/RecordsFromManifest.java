/*
 * Func1 singleton for flatMap that casts a MediaManifest and returns its records();
 * PrimaryPremiumAspect uses it to count all file records.
 */
package unnamed;

import com.getkeepsafe.manifests.Manifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Func1;

final class RecordsFromManifest implements Func1 {
  private static final RecordsFromManifest INSTANCE = new RecordsFromManifest();

  private RecordsFromManifest() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override public Object call(Object m) {
    return ((MediaManifest) m).records();
  }
}
