package unnamed;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Attached to the new-password dialog. On click, setPassword stores any non-empty entry and
 * dismisses the dialog.
 */
final class ClearPasswordClickListener implements View.OnClickListener {
    private final AlbumSettingsPresenter presenter;
    private final acf dialog;

    public static View.OnClickListener create(AlbumSettingsPresenter albumSettingsPresenter, acf confirmDialog) {
        return new ClearPasswordClickListener(albumSettingsPresenter, confirmDialog);
    }

    private ClearPasswordClickListener(AlbumSettingsPresenter albumSettingsPresenter, acf confirmDialog) {
        this.presenter = albumSettingsPresenter;
        this.dialog = confirmDialog;
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.presenter.setPassword(this.dialog, view);
    }
}
