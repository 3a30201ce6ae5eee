/*
 * Adapts item clicks on a bottom-sheet menu to the gallery activity's move-menu handler. The
 * boolean the activity returns goes straight back to the sheet, which reads it as whether the
 * click was handled.
 */
package unnamed;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import android.view.MenuItem;

import com.galtetor.app.media.view.MediaGalleryActivity;
import com.flipboard.bottomsheet.commons.MenuSheetView;

public final class GalleryMenuItemHandler implements MenuSheetView.OnMenuItemClickListener {
    private final MediaGalleryActivity activity;

    private GalleryMenuItemHandler(MediaGalleryActivity activity) {
        this.activity = activity;
    }

    public static MenuSheetView.OnMenuItemClickListener create(MediaGalleryActivity activity) {
        return new GalleryMenuItemHandler(activity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return this.activity.onMoveMenuItem(item);
    }
}
