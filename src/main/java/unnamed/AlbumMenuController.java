/*
 * Shows the per-album popup menu and carries out its actions. showMenu inflates the menu and
 * removes entries that do not apply to the album. Clicks then go through MenuItemClickListener2
 * into dispatchMenuItem and handleMenuItemId. Delete and empty-trash both lead to confirmDelete,
 * which opens one of two confirmation dialogs. Their buttons call back into onTrashConfirmed or
 * emptyTrash through small listener classes. The settings entry launches AlbumSettingsActivity for
 * the album id.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galtetor.app.App;
import com.galtetor.app.media.view.AlbumSettingsActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;

public class AlbumMenuController {

    private final BaseLockActivity activity;

    private final View rootView;

    public AlbumMenuController(BaseLockActivity baseLockActivity, View view) {
        this.activity = baseLockActivity;
        this.rootView = view;
    }

    public void showMenu(View view, Album album) {
        PopupMenu popupMenu = new PopupMenu(this.activity, view);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.menu_album, menu);
        removeUnavailableItems(menu, album);
        popupMenu.setOnMenuItemClickListener(MenuItemClickListener2.create(this, album));
        popupMenu.show();
    }

    boolean dispatchMenuItem(Album album, MenuItem menuItem) {
        return handleMenuItem(album, menuItem);
    }

    /**
     * Drops delete when the album cannot be selected, and empty-trash when it is not in trash, so
     * the popup offers only the actions that fit this album.
     */
    private void removeUnavailableItems(Menu menu, Album album) {
        if (!album.isSelectable()) {
            menu.removeItem(R.id.delete_album);
        }
        if (!album.isInTrash()) {
            menu.removeItem(R.id.empty_trash);
        }
    }

    private boolean handleMenuItem(Album album, MenuItem menuItem) {
        return handleMenuItemId(album, menuItem.getItemId());
    }

    /**
     * Delete and empty-trash share confirmDelete, which picks the dialog from the album's special
     * type. Any id other than the three listed throws IllegalArgumentException, so a new menu
     * entry needs a case here. Returns true to mark the click consumed.
     */
    public boolean handleMenuItemId(Album album, int i) {
        switch (i) {
            case R.id.empty_trash:
            case R.id.delete_album:
                confirmDelete(album);
                break;
            case R.id.album_settings:
                this.activity.launchActivity(AlbumSettingsActivity.createIntent(this.activity, album.getId()));
                break;
            default:
                throw new IllegalArgumentException("Unexpected menu item");
        }
        return true;
    }

    private void confirmDelete(Album album) {
        if (!this.activity.isFinishing()) {
            if (album.getSpecialType() == FolderType.TRASH) {
                // The plural form and the number shown both come from getTotalCount; for example,
                // 3 items selects the plural wording with 3 filled in.
                String quantityString = this.activity.getResources().getQuantityString(R.plurals.empty_trash_message, album.getTotalCount(), Integer.valueOf(album.getTotalCount()));
                new AlertDialog.Builder(this.activity).setTitle(R.string.empty_trash_title).setMessage(quantityString).setNegativeButton(R.string.cancel, TrashConfirmCancelListener.instance()).setPositiveButton(R.string.empty_trash, TrashConfirmOkListener.create(album)).show();
                return;
            }
            String string = this.activity.getString(R.string.album_trash_confirm);
            AlertDialog showConfirm = DialogUtils.showConfirm(this.activity, string);
            // showConfirm can return null, and then no delete button is wired.
            if (showConfirm != null) {
                showConfirm.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.delete);
                showConfirm.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(EmptyTrashClickListener.create(this, album, showConfirm));
            }
        }
    }

    static void onTrashCancel(DialogInterface dialogInterface, int i) {
    }

    static void onTrashConfirmed(Album album, DialogInterface dialogInterface, int i) {
        // The count is read before deleteContents so the analytics event records how many items were
        // removed.
        int count = album.getTotalCount();
        album.deleteContents();
        dialogInterface.dismiss();
        App.getAnalytics().track("EMPTY_TRASH", "num", Integer.valueOf(count));
    }

    /**
     * Runs from the positive button of the non-trash confirmation. It moves the album to trash,
     * shows a Snackbar on the root view, then closes the dialog.
     */
    void emptyTrash(Album album, AlertDialog confirmDialog, View view) {
        album.moveToTrash();
        Snackbar.make(this.rootView, R.string.album_moved_to_trash, Snackbar.LENGTH_LONG).show();
        confirmDialog.dismiss();
    }
}
