/*
 * Rx mapping function that turns each MediaManifest into the presenter's album through
 * createAlbum. The result is null when no album matches the presenter's album name.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Func1;

final class PresenterManifestMapper implements Func1 {

  private final GalleryPresenter presenter;

  private PresenterManifestMapper(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(GalleryPresenter presenter) {
    return new PresenterManifestMapper(presenter);
  }

  @Override
  public Object call(Object manifest) {
    return presenter.createAlbum((MediaManifest) manifest);
  }
}
