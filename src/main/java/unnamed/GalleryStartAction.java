/*
 * An RxJava no-argument callback that calls initSyncIndicator on the view captured at creation,
 * each time it runs. The constructor is private, so instances come only from create.
 */
package unnamed;

import rx.functions.Action0;

import com.galtetor.app.base.widget.GalleryViewableMediaView;

public final class GalleryStartAction implements Action0 {
    private final GalleryViewableMediaView view;

    private GalleryStartAction(GalleryViewableMediaView galleryViewableMediaView) {
        this.view = galleryViewableMediaView;
    }

    public static Action0 create(GalleryViewableMediaView galleryViewableMediaView) {
        return new GalleryStartAction(galleryViewableMediaView);
    }

    @Override
    public void call() {
        this.view.initSyncIndicator();
    }
}
