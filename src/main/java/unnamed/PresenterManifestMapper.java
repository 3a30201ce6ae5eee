package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

/**
 * Maps a manifest to the presenter's Album, which may be null; trackAlbumView handles that case.
 */
final class PresenterManifestMapper implements hub {

  private final GalleryPresenter presenter;

  private PresenterManifestMapper(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static hub create(GalleryPresenter presenter) {
    return new PresenterManifestMapper(presenter);
  }

  @Override
  public Object call(Object manifest) {
    return presenter.createAlbum((MediaManifest) manifest);
  }
}
