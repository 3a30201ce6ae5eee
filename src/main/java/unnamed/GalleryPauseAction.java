package unnamed;

import rx.functions.Action0;

import com.galtetor.app.base.widget.GalleryViewableMediaView;

public final class GalleryPauseAction implements Action0 {
    private final GalleryViewableMediaView view;

    private GalleryPauseAction(GalleryViewableMediaView galleryViewableMediaView) {
        this.view = galleryViewableMediaView;
    }

    public static Action0 create(GalleryViewableMediaView galleryViewableMediaView) {
        return new GalleryPauseAction(galleryViewableMediaView);
    }

    /**
     * Takes no value. Each call runs cancelThumbnail (the thumbnail check) on the view bound at creation.
     */
    @Override
    public void call() {
        this.view.cancelThumbnail();
    }
}
