package unnamed;

import uk.co.senab.photoview.PhotoViewAttacher;

import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;
import com.galtetor.app.media.adapter.MediaViewerPagerAdapter$SinglePageViewHolder;

public final class PhotoScaleListener implements PhotoViewAttacher.OnScaleChangeListener {
    private final MediaViewerPagerAdapter adapter;
    private final MediaItem item;
    /**
     * Kept so that onPhotoScale can reach the page whose image is being scaled.
     */
    private final MediaViewerPagerAdapter$SinglePageViewHolder pageHolder;

    private PhotoScaleListener(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item, MediaViewerPagerAdapter$SinglePageViewHolder holder) {
        this.adapter = mediaViewerPagerAdapter;
        this.item = item;
        this.pageHolder = holder;
    }

    public static PhotoViewAttacher.OnScaleChangeListener create(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaItem item, MediaViewerPagerAdapter$SinglePageViewHolder holder) {
        return new PhotoScaleListener(mediaViewerPagerAdapter, item, holder);
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        this.adapter.onPhotoScale(this.item, this.pageHolder, scaleFactor, focusX, focusY);
    }
}
