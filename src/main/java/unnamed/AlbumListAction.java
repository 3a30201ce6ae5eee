package unnamed;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Hands the received list to onFoldersLoaded as a raw List; element types are not checked here.
 */
final class AlbumListAction implements htv {
    private final AlbumsPresenter presenter;

    public static htv create(AlbumsPresenter albumsPresenter) {
        return new AlbumListAction(albumsPresenter);
    }

    private AlbumListAction(AlbumsPresenter albumsPresenter) {
        this.presenter = albumsPresenter;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.presenter.onFoldersLoaded((List) obj);
    }
}
