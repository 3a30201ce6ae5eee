package unnamed;

import com.galtetor.app.media.view.MediaGalleryActivity;

/**
 * Floating action for video; each call goes straight to the gallery activity.
 */
public final class GalleryVideoAction implements Action {
    private final MediaGalleryActivity activity;

    private GalleryVideoAction(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static Action create(MediaGalleryActivity activity) {
        return new GalleryVideoAction(activity);
    }

    @Override
    public void call() {
        this.activity.onFabVideo();
    }
}
