/*
 * Binds an album to an RxJava Action1, so each emitted String is passed with that album to
 * AlbumsPresenter.renameFolder.
 */
package unnamed;

import rx.functions.Action1;

final class AlbumRenameAction implements Action1 {
    private final AlbumsPresenter presenter;
    private final Album album;

    public static Action1 create(AlbumsPresenter albumsPresenter, Album album) {
        return new AlbumRenameAction(albumsPresenter, album);
    }

    private AlbumRenameAction(AlbumsPresenter albumsPresenter, Album album) {
        this.presenter = albumsPresenter;
        this.album = album;
    }

    @Override
    public void call(Object obj) {
        this.presenter.renameFolder(this.album, (String) obj);
    }
}
