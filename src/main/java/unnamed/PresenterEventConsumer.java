/*
 * Rx action that forwards each emitted QueueCounts to GalleryPresenter.onImportProgress, which
 * updates the progress controller and the grid's selectability.
 */
package unnamed;

import rx.functions.Action1;

final class PresenterEventConsumer implements Action1 {

  private final GalleryPresenter presenter;

  private PresenterEventConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(GalleryPresenter presenter) {
    return new PresenterEventConsumer(presenter);
  }

  @Override
  public void call(Object event) {
    presenter.onImportProgress((QueueCounts) event);
  }
}
