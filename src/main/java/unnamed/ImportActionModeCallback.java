/*
 * Action mode callback for the photo import activity. It inflates the import menu and applies a
 * stored title whenever the mode is prepared. It routes the select-all item to refreshGallery. On
 * destroy it stops gallery loading and clears the activity's stored action mode.
 */
package unnamed;

import com.galtetor.app.R;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.galtetor.app.dcim.view.ImportPhotosActivity;

public class ImportActionModeCallback
    implements ActionMode.Callback {

    final ImportPhotosActivity activity;
    /**
     * Set through setTitle and applied only in onPrepareActionMode, so a new title shows on first
     * preparation or after the mode is invalidated.
     */
    private CharSequence title;

    public ImportActionModeCallback(ImportPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_import, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        final boolean result;
        switch (item.getItemId()) {

            case R.id.select_all:
            {
                activity.refreshGallery();
                result = true;
                break;
            }

            default:
            {
                // False tells the action mode this callback did not handle the item.
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        activity.stopGalleryLoading();
        ImportPhotosActivity.setActionMode(activity, (ActionMode) null);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        mode.setTitle(title);
        return true;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
