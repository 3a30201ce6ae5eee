package unnamed;

import com.galtetor.app.media.view.MediaGalleryActivity;

/**
 * Relays every selection change to the gallery activity's bottom sheet handler, with no filtering.
 */
public final class GallerySelectionListener implements SelectionListener {
    private final MediaGalleryActivity activity;

    private GallerySelectionListener(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static SelectionListener create(MediaGalleryActivity activity) {
        return new GallerySelectionListener(activity);
    }

    @Override
    public void onSelectionChanged(MediaSelection selection) {
        this.activity.onBottomSheetStateChanged(selection);
    }
}
