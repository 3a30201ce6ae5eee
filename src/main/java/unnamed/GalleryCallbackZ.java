package unnamed;

import rx.functions.Action0;

import com.galtetor.app.media.view.MediaGalleryActivity;

/**
 * Floating action for document scanning; each call goes straight to the gallery activity.
 */
public final class GalleryCallbackZ implements Action0 {
    private final MediaGalleryActivity activity;

    private GalleryCallbackZ(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(MediaGalleryActivity activity) {
        return new GalleryCallbackZ(activity);
    }

    @Override
    public void call() {
        this.activity.onFabActionZ();
    }
}
