/*
 * Wraps a gallery activity as an Rx Action0 whose call forwards to the activity's album
 * floating-button handler; create is the only way to build one.
 */
package unnamed;

import rx.functions.Action0;

import com.galtetor.app.media.view.MediaGalleryActivity;

public final class GalleryAlbumAction implements Action0 {
    private final MediaGalleryActivity activity;

    private GalleryAlbumAction(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(MediaGalleryActivity activity) {
        return new GalleryAlbumAction(activity);
    }

    @Override
    public void call() {
        this.activity.onFabAlbum();
    }
}
