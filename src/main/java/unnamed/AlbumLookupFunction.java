package unnamed;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Binds one album; call casts its argument to String, so any other input type throws
 * ClassCastException.
 */
final class AlbumLookupFunction implements hub {
    private final Album album;

    public static hub create(Album album) {
        return new AlbumLookupFunction(album);
    }

    private AlbumLookupFunction(Album album) {
        this.album = album;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return AlbumsPresenter.lookupInAlbum(this.album, (String) obj);
    }
}
