/*
 * Raw Func1 that treats its input as a record id string. It looks the id up in the manifest given
 * to create and returns that record's viewableMedia. An input that is not a String fails the
 * String cast.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Func1;

/**
 * Resolves an id against the captured manifest; the record must be a DocumentRecord or the cast
 * throws.
 */
final class ViewableMediaMapper implements Func1 {

  private final MediaManifest manifest;

  private ViewableMediaMapper(MediaManifest manifest) {
    this.manifest = manifest;
  }

  public static Func1 create(MediaManifest manifest) {
    return new ViewableMediaMapper(manifest);
  }

  @Override
  public Object call(Object s) {
    // A null record from getRecord passes the cast but throws NullPointerException on the
    // viewableMedia call.
    return ((DocumentRecord) manifest.getRecord((String) s)).viewableMedia();
  }
}
