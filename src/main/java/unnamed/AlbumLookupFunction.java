/*
 * Wraps one fixed Album as an RxJava Func1, so each emitted String is passed with that album to
 * AlbumsPresenter.lookupInAlbum.
 */
package unnamed;

import rx.functions.Func1;

final class AlbumLookupFunction implements Func1 {
    private final Album album;

    public static Func1 create(Album album) {
        return new AlbumLookupFunction(album);
    }

    private AlbumLookupFunction(Album album) {
        this.album = album;
    }

    @Override
    public Object call(Object obj) {
        return AlbumsPresenter.lookupInAlbum(this.album, (String) obj);
    }
}
