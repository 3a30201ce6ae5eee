/*
 * Shared, stateless RxJava mapping function that turns an AlbumAdapterItem into its album, for use
 * inside map operators.
 */
package unnamed;

import rx.functions.Func1;

import com.galtetor.app.media.adapter.AlbumAdapterItem;

public final class AlbumItemMapper implements Func1 {
    private static final AlbumItemMapper instance = new AlbumItemMapper();

    private AlbumItemMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object arg0) {
        // Input of any other type throws ClassCastException.
        return ((AlbumAdapterItem) arg0).getAlbum();
    }
}
