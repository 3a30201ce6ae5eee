/*
 * Forwards a tap to the adapter's onItemClicked, along with the MediaItem captured when the
 * listener was made, so each bound view reports its own item. Instances come only from create,
 * because the constructor is private.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;

public final class ItemClickedListener implements View.OnClickListener {
    private final MediaViewerPagerAdapter adapter;
    private final MediaItem item;

    private ItemClickedListener(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item) {
        this.adapter = mediaViewerPagerAdapter;
        this.item = item;
    }

    public static View.OnClickListener create(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item) {
        return new ItemClickedListener(mediaViewerPagerAdapter, item);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onItemClicked(this.item, view);
    }
}
