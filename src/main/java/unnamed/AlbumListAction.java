/*
 * Adapts an RxJava Action1 callback to the presenter: each emitted value is cast to a List and
 * handed to AlbumsPresenter.onFoldersLoaded.
 */
package unnamed;

import java.util.List;
import rx.functions.Action1;

final class AlbumListAction implements Action1 {
    private final AlbumsPresenter presenter;

    public static Action1 create(AlbumsPresenter albumsPresenter) {
        return new AlbumListAction(albumsPresenter);
    }

    private AlbumListAction(AlbumsPresenter albumsPresenter) {
        this.presenter = albumsPresenter;
    }

    @Override
    public void call(Object obj) {
        this.presenter.onFoldersLoaded((List) obj);
    }
}
