/*
 * Forwards each scale change of a photo view to the adapter's onPhotoScale. It passes the scale
 * factor and focus point along with the MediaItem and the single-page holder it was created for,
 * so the adapter can act on the page being zoomed. Instances come only from create.
 */
package unnamed;

import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;
import uk.co.senab.photoview.PhotoAttacher;
import com.galtetor.app.media.adapter.MediaViewerPagerAdapter$SinglePageViewHolder;

public final class PhotoScaleListener implements PhotoAttacher.ScaleChangeListener {
    private final MediaViewerPagerAdapter adapter;
    private final MediaItem item;
    private final MediaViewerPagerAdapter$SinglePageViewHolder pageHolder;

    private PhotoScaleListener(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item, MediaViewerPagerAdapter$SinglePageViewHolder holder) {
        this.adapter = mediaViewerPagerAdapter;
        this.item = item;
        this.pageHolder = holder;
    }

    public static PhotoAttacher.ScaleChangeListener create(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item, MediaViewerPagerAdapter$SinglePageViewHolder holder) {
        return new PhotoScaleListener(mediaViewerPagerAdapter, item, holder);
    }

    @Override
    public void onScaleChanged(float scaleFactor, float focusX, float focusY) {
        // Runs on every scale change reported by the attacher, so onPhotoScale may be called many
        // times during one gesture.
        this.adapter.onPhotoScale(this.item, this.pageHolder, scaleFactor, focusX, focusY);
    }
}
