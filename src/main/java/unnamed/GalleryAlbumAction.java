package unnamed;

import com.galtetor.app.media.view.MediaGalleryActivity;

/**
 * Floating action for albums; each call goes straight to the gallery activity.
 */
public final class GalleryAlbumAction implements Action {
    private final MediaGalleryActivity activity;

    private GalleryAlbumAction(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static Action create(MediaGalleryActivity activity) {
        return new GalleryAlbumAction(activity);
    }

    @Override
    public void call() {
        this.activity.onFabAlbum();
    }
}
