package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;
import rx.functions.Action1;

public final class GalleryReportErrorAction implements Action1 {
    private final GalleryViewableMediaView view;

    private GalleryReportErrorAction(GalleryViewableMediaView galleryViewableMediaView) {
        this.view = galleryViewableMediaView;
    }

    public static Action1 create(GalleryViewableMediaView galleryViewableMediaView) {
        return new GalleryReportErrorAction(galleryViewableMediaView);
    }

    /**
     * The value must be a Throwable, and it is passed to onSyncFailed on the view bound at
     * creation.
     */
    @Override
    public void call(Object obj) {
        this.view.onSyncFailed((Throwable) obj);
    }
}
