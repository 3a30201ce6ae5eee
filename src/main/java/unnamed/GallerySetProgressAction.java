package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;
import rx.functions.Action1;

public final class GallerySetProgressAction implements Action1 {
    private final GalleryViewableMediaView view;

    private GallerySetProgressAction(GalleryViewableMediaView galleryViewableMediaView) {
        this.view = galleryViewableMediaView;
    }

    public static Action1 create(GalleryViewableMediaView galleryViewableMediaView) {
        return new GallerySetProgressAction(galleryViewableMediaView);
    }

    /**
     * The value must be a Float or the cast throws ClassCastException. It goes to
     * setSyncProgress on the bound view.
     */
    @Override
    public void call(Object obj) {
        this.view.setSyncProgress((Float) obj);
    }
}
