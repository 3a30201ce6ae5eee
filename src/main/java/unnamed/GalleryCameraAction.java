package unnamed;

import com.galtetor.app.media.view.MediaGalleryActivity;

/**
 * Floating action for camera; each call goes straight to the gallery activity.
 */
public final class GalleryCameraAction implements Action {
    private final MediaGalleryActivity activity;

    private GalleryCameraAction(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static Action create(MediaGalleryActivity activity) {
        return new GalleryCameraAction(activity);
    }

    @Override
    public void call() {
        this.activity.onFabCamera();
    }
}
