/*
 * Forwards each state change of a bottom sheet layout to the gallery activity, passing the new
 * state as is. The activity is held in a final field for the listener's lifetime, and create is
 * the only way to build one.
 */
package unnamed;

import com.flipboard.bottomsheet.BottomSheetLayout;

import com.galtetor.app.media.view.MediaGalleryActivity;
import com.flipboard.bottomsheet.BottomSheetLayout;

public final class GallerySelectionListener implements BottomSheetLayout.OnSheetStateChangeListener {
    private final MediaGalleryActivity activity;

    private GallerySelectionListener(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static BottomSheetLayout.OnSheetStateChangeListener create(MediaGalleryActivity activity) {
        return new GallerySelectionListener(activity);
    }

    @Override
    public void onSheetStateChanged(BottomSheetLayout.State selection) {
        this.activity.onBottomSheetStateChanged(selection);
    }
}
