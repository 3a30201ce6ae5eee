package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;

/**
 * Runnable wrapper, so initSyncIndicator on the bound view can be scheduled and run later.
 */
public final class GalleryViewRunnable implements Runnable {
    private final GalleryViewableMediaView view;

    private GalleryViewRunnable(GalleryViewableMediaView galleryViewableMediaView) {
        this.view = galleryViewableMediaView;
    }

    public static Runnable create(GalleryViewableMediaView galleryViewableMediaView) {
        return new GalleryViewRunnable(galleryViewableMediaView);
    }

    @Override
    public void run() {
        this.view.initSyncIndicator();
    }
}
