/*
 * Rx action that forwards each removed file id to GalleryPresenter.removeItem, which ignores ids
 * not in the adapter.
 */
package unnamed;

import rx.functions.Action1;

final class PresenterNameConsumer implements Action1 {

  private final GalleryPresenter presenter;

  private PresenterNameConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(GalleryPresenter presenter) {
    return new PresenterNameConsumer(presenter);
  }

  @Override
  public void call(Object id) {
    presenter.removeItem((String) id);
  }
}
