/*
 * Binds one media item to a bottom-sheet menu, so a menu click calls the viewer activity's sheet
 * handler with that item and the chosen menu item. The item is fixed at creation, and the
 * handler's boolean goes back to the sheet.
 */
package unnamed;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import android.view.MenuItem;

import com.galtetor.app.media.view.MediaViewerActivity;
import com.flipboard.bottomsheet.commons.MenuSheetView;

public final class ViewerMenuItemHandler implements MenuSheetView.OnMenuItemClickListener {
    private final MediaViewerActivity activity;
    private final MediaItem album;

    private ViewerMenuItemHandler(MediaViewerActivity activity, MediaItem album) {
        this.activity = activity;
        this.album = album;
    }

    public static MenuSheetView.OnMenuItemClickListener create(MediaViewerActivity activity, MediaItem album) {
        return new ViewerMenuItemHandler(activity, album);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return this.activity.onSheetItemSelected(this.album, item);
    }
}
