package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;
import rx.functions.Action1;

public final class GalleryErrorAction implements Action1 {
    private final GalleryViewableMediaView view;

    private GalleryErrorAction(GalleryViewableMediaView galleryViewableMediaView) {
        this.view = galleryViewableMediaView;
    }

    public static Action1 create(GalleryViewableMediaView galleryViewableMediaView) {
        return new GalleryErrorAction(galleryViewableMediaView);
    }

    /**
     * The value must be a Throwable or the cast throws ClassCastException. It is forwarded to
     * logThumbnailError.
     */
    @Override
    public void call(Object obj) {
        this.view.logThumbnailError((Throwable) obj);
    }
}
