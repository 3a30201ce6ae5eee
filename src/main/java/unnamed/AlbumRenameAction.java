package unnamed;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Pairs an album with the presenter so that each emitted string becomes renameFolder's second
 * argument.
 */
final class AlbumRenameAction implements htv {
    private final AlbumsPresenter presenter;
    private final Album album;

    public static htv create(AlbumsPresenter albumsPresenter, Album album) {
        return new AlbumRenameAction(albumsPresenter, album);
    }

    private AlbumRenameAction(AlbumsPresenter albumsPresenter, Album album) {
        this.presenter = albumsPresenter;
        this.album = album;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.presenter.renameFolder(this.album, (String) obj);
    }
}
