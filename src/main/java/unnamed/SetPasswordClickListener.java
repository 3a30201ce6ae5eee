/*
 * Positive-button handler that showCurrentPasswordDialog attaches to the remove-password dialog.
 * It passes that dialog and the clicked view to AlbumSettingsPresenter.clearPassword, which clears
 * the password only if the typed text unlocks the album.
 */
package unnamed;

import android.view.View;

import android.support.v7.app.AlertDialog;

final class SetPasswordClickListener implements View.OnClickListener {
    private final AlbumSettingsPresenter presenter;
    private final AlertDialog dialog;

    public static View.OnClickListener create(AlbumSettingsPresenter albumSettingsPresenter, AlertDialog confirmDialog) {
        return new SetPasswordClickListener(albumSettingsPresenter, confirmDialog);
    }

    private SetPasswordClickListener(AlbumSettingsPresenter albumSettingsPresenter, AlertDialog confirmDialog) {
        this.presenter = albumSettingsPresenter;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        this.presenter.clearPassword(this.dialog, view);
    }
}
