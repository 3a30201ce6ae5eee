/*
 * Action1 singleton that casts each item it receives to MediaManifest and calls its sync(); an
 * item of any other type throws ClassCastException.
 */
package unnamed;

import com.getkeepsafe.manifests.Manifest;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Action1;

public final class ManifestSync implements Action1 {
  private static final ManifestSync INSTANCE = new ManifestSync();

  private ManifestSync() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object ms) {
    ((MediaManifest) ms).sync();
  }
}
