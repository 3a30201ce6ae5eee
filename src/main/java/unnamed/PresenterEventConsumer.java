package unnamed;

/**
 * Passes each QueueCounts event to the presenter's import progress handling.
 */
final class PresenterEventConsumer implements htv {

  private final GalleryPresenter presenter;

  private PresenterEventConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static htv create(GalleryPresenter presenter) {
    return new PresenterEventConsumer(presenter);
  }

  @Override
  public void call(Object event) {
    presenter.onImportProgress((QueueCounts) event);
  }
}
