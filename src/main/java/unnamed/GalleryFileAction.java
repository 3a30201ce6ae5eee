package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;

import java.io.File;
import rx.functions.Action1;

public final class GalleryFileAction implements Action1 {
    private final GalleryViewableMediaView view;

    private GalleryFileAction(GalleryViewableMediaView galleryViewableMediaView) {
        this.view = galleryViewableMediaView;
    }

    public static Action1 create(GalleryViewableMediaView galleryViewableMediaView) {
        return new GalleryFileAction(galleryViewableMediaView);
    }

    /**
     * The value must be a File or the cast throws ClassCastException. It is passed to
     * onFileReady on the bound view.
     */
    @Override
    public void call(Object obj) {
        this.view.onFileReady((File) obj);
    }
}
