package unnamed;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Attached to the current-password dialog. On click, clearPassword checks the entry and removes
 * protection only if it unlocks.
 */
final class SetPasswordClickListener implements View.OnClickListener {
    private final AlbumSettingsPresenter presenter;
    private final acf dialog;

    public static View.OnClickListener create(AlbumSettingsPresenter albumSettingsPresenter, acf confirmDialog) {
        return new SetPasswordClickListener(albumSettingsPresenter, confirmDialog);
    }

    private SetPasswordClickListener(AlbumSettingsPresenter albumSettingsPresenter, acf confirmDialog) {
        this.presenter = albumSettingsPresenter;
        this.dialog = confirmDialog;
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.presenter.clearPassword(this.dialog, view);
    }
}
