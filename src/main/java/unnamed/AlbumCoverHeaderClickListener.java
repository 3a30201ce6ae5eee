/*
 * Click listener tied to one header adapter item and one view holder. On each click it passes both
 * the holder and the clicked view to the item's onToggleClick, so the item knows which row raised
 * the toggle.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.adapter.AlbumCoverHeaderAdapterItem;
import com.galtetor.app.media.adapter.AlbumCoverHeaderAdapterItem$ViewHolder;

public final class AlbumCoverHeaderClickListener implements View.OnClickListener {

    private final AlbumCoverHeaderAdapterItem item;
    private final AlbumCoverHeaderAdapterItem$ViewHolder holder;

    private AlbumCoverHeaderClickListener(AlbumCoverHeaderAdapterItem item,
                                          AlbumCoverHeaderAdapterItem$ViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    /**
     * The constructor is private, so this is the only way to build the listener; each call returns
     * a new instance.
     */
    public static View.OnClickListener create(AlbumCoverHeaderAdapterItem item,
                                              AlbumCoverHeaderAdapterItem$ViewHolder holder) {
        return new AlbumCoverHeaderClickListener(item, holder);
    }

    @Override
    public void onClick(View view) {
        item.onToggleClick(holder, view);
    }
}
