/*
 * Forwards a tap on a photo view to the adapter's onPhotoTap, along with the captured MediaItem,
 * the tapped view and the tap's x and y coordinates. Instances come only from create.
 */
package unnamed;

import uk.co.senab.photoview.PhotoViewAttacher;

import android.view.View;

import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;
import uk.co.senab.photoview.PhotoViewAttacher;

public final class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    private final MediaViewerPagerAdapter adapter;
    private final MediaItem item;

    private PhotoTapListener(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item) {
        this.adapter = mediaViewerPagerAdapter;
        this.item = item;
    }

    public static PhotoViewAttacher.OnViewTapListener create(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item) {
        return new PhotoTapListener(mediaViewerPagerAdapter, item);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        this.adapter.onPhotoTap(this.item, view, x, y);
    }
}
