/*
 * Plain click listener that forwards a tap to the adapter's onPageClick, along with the captured
 * MediaItem and the view. Instances are made only through create, because the constructor is
 * private.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;

public final class PageLongClickListener implements View.OnClickListener {
    private final MediaViewerPagerAdapter adapter;
    private final MediaItem item;

    private PageLongClickListener(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item) {
        this.adapter = mediaViewerPagerAdapter;
        this.item = item;
    }

    public static View.OnClickListener create(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item) {
        return new PageLongClickListener(mediaViewerPagerAdapter, item);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onPageClick(this.item, view);
    }
}
