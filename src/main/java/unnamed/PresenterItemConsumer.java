package unnamed;

/**
 * Inserts each added MediaItem into the presenter's sorted grid.
 */
final class PresenterItemConsumer implements htv {

  private final GalleryPresenter presenter;

  private PresenterItemConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static htv create(GalleryPresenter presenter) {
    return new PresenterItemConsumer(presenter);
  }

  @Override
  public void call(Object item) {
    presenter.insertItem((MediaItem) item);
  }
}
