package unnamed;

/**
 * Removes the grid item whose id was emitted; unknown ids are ignored.
 */
final class PresenterNameConsumer implements htv {

  private final GalleryPresenter presenter;

  private PresenterNameConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static htv create(GalleryPresenter presenter) {
    return new PresenterNameConsumer(presenter);
  }

  @Override
  public void call(Object id) {
    presenter.removeItem((String) id);
  }
}
