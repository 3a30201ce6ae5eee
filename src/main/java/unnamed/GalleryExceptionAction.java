/*
 * An RxJava callback that casts each emitted value to Exception and passes it to onThumbnailError
 * on the view given to create. A value of any other type throws ClassCastException.
 */
package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;
import rx.functions.Action1;

public final class GalleryExceptionAction implements Action1 {
    private final GalleryViewableMediaView view;

    private GalleryExceptionAction(GalleryViewableMediaView galleryViewableMediaView) {
        this.view = galleryViewableMediaView;
    }

    public static Action1 create(GalleryViewableMediaView galleryViewableMediaView) {
        return new GalleryExceptionAction(galleryViewableMediaView);
    }

    @Override
    public void call(Object obj) {
        this.view.onThumbnailError((Exception) obj);
    }
}
