package unnamed;

import rx.functions.Action0;

import com.galtetor.app.base.widget.GalleryViewableMediaView;

public final class GalleryStopAction implements Action0 {
    private final GalleryViewableMediaView view;

    private GalleryStopAction(GalleryViewableMediaView galleryViewableMediaView) {
        this.view = galleryViewableMediaView;
    }

    public static Action0 create(GalleryViewableMediaView galleryViewableMediaView) {
        return new GalleryStopAction(galleryViewableMediaView);
    }

    /**
     * Takes no value. Each call runs markSynced on the view bound at creation.
     */
    @Override
    public void call() {
        this.view.markSynced();
    }
}
