package unnamed;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds presenter and album; call passes the incoming string to onFolderDeleted and throws
 * ClassCastException on non-String input.
 */
final class AlbumNameAction implements htv {
    private final AlbumsPresenter presenter;
    private final Album album;

    public static htv create(AlbumsPresenter albumsPresenter, Album album) {
        return new AlbumNameAction(albumsPresenter, album);
    }

    private AlbumNameAction(AlbumsPresenter albumsPresenter, Album album) {
        this.presenter = albumsPresenter;
        this.album = album;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.presenter.onFolderDeleted(this.album, (String) obj);
    }
}
