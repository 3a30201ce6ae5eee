/*
 * Forwards a dialog button click to AlbumSettingsActivity.onConfirmDelete with the dialog and the
 * pressed button index, so the activity acts on the answer. The constructor is private, so the
 * static create factory is the only way to build one.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.media.view.AlbumSettingsActivity;

public final class AlbumSettingsDialogClickListener implements DialogInterface.OnClickListener {
    private final AlbumSettingsActivity activity;

    private AlbumSettingsDialogClickListener(AlbumSettingsActivity albumSettingsActivity) {
        this.activity = albumSettingsActivity;
    }

    public static DialogInterface.OnClickListener create(AlbumSettingsActivity albumSettingsActivity) {
        return new AlbumSettingsDialogClickListener(albumSettingsActivity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.onConfirmDelete(dialogInterface, i);
    }
}
