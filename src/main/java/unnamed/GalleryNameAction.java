package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;
import rx.functions.Action1;

public final class GalleryNameAction implements Action1 {
    private final GalleryViewableMediaView view;

    private GalleryNameAction(GalleryViewableMediaView galleryViewableMediaView) {
        this.view = galleryViewableMediaView;
    }

    public static Action1 create(GalleryViewableMediaView galleryViewableMediaView) {
        return new GalleryNameAction(galleryViewableMediaView);
    }

    /**
     * The value must be a String or the cast throws ClassCastException. It is passed to
     * setImporting on the bound view.
     */
    @Override
    public void call(Object obj) {
        this.view.setImporting((String) obj);
    }
}
