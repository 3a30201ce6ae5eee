/*
 * Plain click listener that sends the click to the adapter's onItemLongClicked, along with the
 * captured MediaItem. A normal tap on the view it is attached to therefore triggers the same path
 * as a long press on an item.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;

public final class MenuClickListener2 implements View.OnClickListener {
    private final MediaViewerPagerAdapter adapter;
    private final MediaItem item;

    private MenuClickListener2(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item) {
        this.adapter = mediaViewerPagerAdapter;
        this.item = item;
    }

    public static View.OnClickListener create(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item) {
        return new MenuClickListener2(mediaViewerPagerAdapter, item);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onItemLongClicked(this.item, view);
    }
}
