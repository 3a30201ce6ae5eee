/*
 * Click handler that showRemovePasswordDialog wires to the positive button of the new-password
 * dialog. It forwards that dialog to AlbumSettingsPresenter.setPassword, which reads the typed
 * text and dismisses the dialog only when the text is not empty.
 */
package unnamed;

import android.view.View;

import android.support.v7.app.AlertDialog;

final class ClearPasswordClickListener implements View.OnClickListener {
    private final AlbumSettingsPresenter presenter;
    private final AlertDialog dialog;

    public static View.OnClickListener create(AlbumSettingsPresenter albumSettingsPresenter, AlertDialog confirmDialog) {
        return new ClearPasswordClickListener(albumSettingsPresenter, confirmDialog);
    }

    private ClearPasswordClickListener(AlbumSettingsPresenter albumSettingsPresenter, AlertDialog confirmDialog) {
        this.presenter = albumSettingsPresenter;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        this.presenter.setPassword(this.dialog, view);
    }
}
