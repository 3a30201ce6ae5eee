/*
 * Rx mapping function bound to one MediaManifest. It turns each emitted id string into
 * MediaSelectionController.viewableMediaFor applied to that manifest and id.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Func1;

final class RecordLookup implements Func1 {

  private final MediaManifest manifest;

  private RecordLookup(MediaManifest manifest) {
    this.manifest = manifest;
  }

  public static Func1 create(MediaManifest manifest) {
    return new RecordLookup(manifest);
  }

  @Override
  public Object call(Object s) {
    return MediaSelectionController.viewableMediaFor(manifest, (String) s);
  }
}
