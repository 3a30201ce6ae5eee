package unnamed;

/**
 * Forwards the loaded album, possibly null, to trackAlbumView for analytics or finishing.
 */
final class PresenterAlbumConsumer implements htv {

  private final GalleryPresenter presenter;

  private PresenterAlbumConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static htv create(GalleryPresenter presenter) {
    return new PresenterAlbumConsumer(presenter);
  }

  @Override
  public void call(Object album) {
    presenter.trackAlbumView((Album) album);
  }
}
