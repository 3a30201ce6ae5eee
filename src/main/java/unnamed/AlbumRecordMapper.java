package unnamed;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Converts each FolderRecord through the presenter's toFolder. Input of any other type throws
 * ClassCastException.
 */
final class AlbumRecordMapper implements hub {
    private final AlbumsPresenter presenter;

    public static hub create(AlbumsPresenter albumsPresenter) {
        return new AlbumRecordMapper(albumsPresenter);
    }

    private AlbumRecordMapper(AlbumsPresenter albumsPresenter) {
        this.presenter = albumsPresenter;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return this.presenter.toFolder((FolderRecord) obj);
    }
}
