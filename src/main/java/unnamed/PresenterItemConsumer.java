/*
 * Rx action that forwards each added MediaItem to GalleryPresenter.insertItem, which places it in
 * sorted position in the grid and album.
 */
package unnamed;

import rx.functions.Action1;

final class PresenterItemConsumer implements Action1 {

  private final GalleryPresenter presenter;

  private PresenterItemConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(GalleryPresenter presenter) {
    return new PresenterItemConsumer(presenter);
  }

  @Override
  public void call(Object item) {
    presenter.insertItem((MediaItem) item);
  }
}
