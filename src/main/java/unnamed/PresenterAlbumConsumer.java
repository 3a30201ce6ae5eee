/*
 * Rx action that passes each emitted Album, which may be null, to GalleryPresenter.trackAlbumView.
 * That method finishes the activity on null and logs the view otherwise.
 */
package unnamed;

import rx.functions.Action1;

final class PresenterAlbumConsumer implements Action1 {

  private final GalleryPresenter presenter;

  private PresenterAlbumConsumer(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(GalleryPresenter presenter) {
    return new PresenterAlbumConsumer(presenter);
  }

  @Override
  public void call(Object album) {
    presenter.trackAlbumView((Album) album);
  }
}
