package unnamed;

import com.galtetor.app.media.adapter.AlbumAdapterItem;

/**
 * Album item whose count is always zero.
 */
public class PlaceholderAlbumItem extends AlbumAdapterItem {
    public PlaceholderAlbumItem(Album album, AlbumItemActionListener listener) {
        super(album, listener);
    }

    @Override
    public int getCount() {
        return 0;
    }
}
