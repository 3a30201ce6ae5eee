/*
 * Album item that reports zero drag flags and otherwise behaves as AlbumAdapterItem, taking the
 * same album and listener.
 */
package unnamed;

import com.galtetor.app.media.adapter.AlbumAdapterItem;

/**
 * Album item that cannot be dragged.
 */
public class PlaceholderAlbumItem extends AlbumAdapterItem {
    public PlaceholderAlbumItem(Album album, AlbumItemActionListener listener) {
        super(album, listener);
    }

    @Override
    public int getDragFlags() {
        return 0;
    }
}
