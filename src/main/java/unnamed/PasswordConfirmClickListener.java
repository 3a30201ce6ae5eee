/*
 * Positive-button handler for the rename dialog built in AlbumSettingsPresenter.showRenameDialog.
 * It holds the input field, the manifest read when the dialog opened, the dialog, and the album's
 * name before editing. It passes these, with the clicked view, to renameAlbum. Because it replaces
 * the button's own click handling, the dialog closes only when renameAlbum accepts the name.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import android.support.v7.app.AlertDialog;

final class PasswordConfirmClickListener implements View.OnClickListener {
    private final AlbumSettingsPresenter presenter;
    private final EditText editText;
    private final MediaManifest manifest;
    private final AlertDialog dialog;
    private final String previousName;

    public static View.OnClickListener create(AlbumSettingsPresenter albumSettingsPresenter, EditText editText, MediaManifest mediaManifest, AlertDialog confirmDialog, String str) {
        return new PasswordConfirmClickListener(albumSettingsPresenter, editText, mediaManifest, confirmDialog, str);
    }

    private PasswordConfirmClickListener(AlbumSettingsPresenter albumSettingsPresenter, EditText editText, MediaManifest mediaManifest, AlertDialog confirmDialog, String str) {
        this.presenter = albumSettingsPresenter;
        this.editText = editText;
        this.manifest = mediaManifest;
        this.dialog = confirmDialog;
        this.previousName = str;
    }

    @Override
    public void onClick(View view) {
        this.presenter.renameAlbum(this.editText, this.manifest, this.dialog, this.previousName, view);
    }
}
