/*
 * Rx action that forwards each changed MediaItem to GalleryPresenter.updateItem. That method
 * redraws the matching row, and ignores items the adapter lacks.
 */
package unnamed;

import rx.functions.Action1;

final class PresenterItemChangeConsumer implements Action1 {

  private final GalleryPresenter presenter;

  private PresenterItemChangeConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(GalleryPresenter presenter) {
    return new PresenterItemChangeConsumer(presenter);
  }

  @Override
  public void call(Object item) {
    presenter.updateItem((MediaItem) item);
  }
}
