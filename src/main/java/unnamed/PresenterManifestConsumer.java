/*
 * Rx action that forwards each loaded MediaManifest to GalleryPresenter.onManifestLoaded.
 * subscribeData delivers it on the main thread, where the album is built and the grid filled.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Action1;

final class PresenterManifestConsumer implements Action1 {

  private final GalleryPresenter presenter;

  private PresenterManifestConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(GalleryPresenter presenter) {
    return new PresenterManifestConsumer(presenter);
  }

  @Override
  public void call(Object manifest) {
    presenter.onManifestLoaded((MediaManifest) manifest);
  }
}
