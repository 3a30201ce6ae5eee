/*
 * Rx action bound to one Album. It casts each emitted value to MediaItem and adds it to that album
 * through addMedia.
 */
package unnamed;

import rx.functions.Action1;

final class AlbumItemAction implements Action1 {

  private final Album album;

  private AlbumItemAction(Album album) {
    this.album = album;
  }

  public static Action1 create(Album album) {
    return new AlbumItemAction(album);
  }

  @Override
  public void call(Object item) {
    album.addMedia((MediaItem) item);
  }
}
