/*
 * RxJava Func1 that converts each emitted FolderRecord through AlbumsPresenter.toFolder and
 * returns its result as the mapped value.
 */
package unnamed;

import rx.functions.Func1;

final class AlbumRecordMapper implements Func1 {
    private final AlbumsPresenter presenter;

    public static Func1 create(AlbumsPresenter albumsPresenter) {
        return new AlbumRecordMapper(albumsPresenter);
    }

    private AlbumRecordMapper(AlbumsPresenter albumsPresenter) {
        this.presenter = albumsPresenter;
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.toFolder((FolderRecord) obj);
    }
}
