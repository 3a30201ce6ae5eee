/*
 * Click listener that fixes a thumbnail adapter item and a position at creation, then passes that
 * position and the clicked view to onThumbnailClick on each click.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.adapter.AlbumCoverThumbnailAdapterItem;

public final class AlbumCoverThumbnailClickListener implements View.OnClickListener {

    private final AlbumCoverThumbnailAdapterItem item;
    /**
     * Captured once in create, so a click reports the position given then, not one looked up at
     * click time.
     */
    private final int position;

    private AlbumCoverThumbnailClickListener(AlbumCoverThumbnailAdapterItem item,
                                             int position) {
        this.item = item;
        this.position = position;
    }

    public static View.OnClickListener create(AlbumCoverThumbnailAdapterItem item, int position) {
        return new AlbumCoverThumbnailClickListener(item, position);
    }

    @Override
    public void onClick(View view) {
        item.onThumbnailClick(position, view);
    }
}
