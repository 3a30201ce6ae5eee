package unnamed;

/**
 * Adds each received MediaItem to the album; other input types throw ClassCastException.
 */
final class AlbumItemAction implements htv {

  private final Album album;

  private AlbumItemAction(Album album) {
    this.album = album;
  }

  public static htv create(Album album) {
    return new AlbumItemAction(album);
  }

  @Override
  public void call(Object item) {
    album.addMedia((MediaItem) item);
  }
}
