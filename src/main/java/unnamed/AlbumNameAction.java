/*
 * Binds an album to an RxJava Action1, so each emitted String reaches
 * AlbumsPresenter.onFolderDeleted along with that album.
 */
package unnamed;

import rx.functions.Action1;

final class AlbumNameAction implements Action1 {
    private final AlbumsPresenter presenter;
    private final Album album;

    public static Action1 create(AlbumsPresenter albumsPresenter, Album album) {
        return new AlbumNameAction(albumsPresenter, album);
    }

    private AlbumNameAction(AlbumsPresenter albumsPresenter, Album album) {
        this.presenter = albumsPresenter;
        this.album = album;
    }

    @Override
    public void call(Object obj) {
        this.presenter.onFolderDeleted(this.album, (String) obj);
    }
}
