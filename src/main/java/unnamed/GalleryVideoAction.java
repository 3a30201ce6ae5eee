/*
 * Wraps a gallery activity as an Rx Action0 whose call forwards to the activity's video
 * floating-button handler; create is the only way to build one.
 */
package unnamed;

import rx.functions.Action0;

import com.galtetor.app.media.view.MediaGalleryActivity;

public final class GalleryVideoAction implements Action0 {
    private final MediaGalleryActivity activity;

    private GalleryVideoAction(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(MediaGalleryActivity activity) {
        return new GalleryVideoAction(activity);
    }

    @Override
    public void call() {
        this.activity.onFabVideo();
    }
}
