/*
 * Same mapping as RecordsFromManifest, from MediaManifest to records(); PrimaryPremiumAspect uses
 * this one for the count of uploaded files.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Func1;

final class RecordsFromManifestB implements Func1 {
  private static final RecordsFromManifestB INSTANCE = new RecordsFromManifestB();

  private RecordsFromManifestB() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override public Object call(Object m) {
    return ((MediaManifest) m).records();
  }
}
