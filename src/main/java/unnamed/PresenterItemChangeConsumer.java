package unnamed;

/**
 * Refreshes the grid cell of a changed item; items not in the grid are ignored.
 */
final class PresenterItemChangeConsumer implements htv {

  private final GalleryPresenter presenter;

  private PresenterItemChangeConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static htv create(GalleryPresenter presenter) {
    return new PresenterItemChangeConsumer(presenter);
  }

  @Override
  public void call(Object item) {
    presenter.updateItem((MediaItem) item);
  }
}
