package unnamed;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Run by the upgrade gate. It opens the dialog whose button then stores a new password through
 * setPassword.
 */
final class ShowRemovePasswordRunnable implements Runnable {
    private final AlbumSettingsPresenter presenter;

    public static Runnable create(AlbumSettingsPresenter albumSettingsPresenter) {
        return new ShowRemovePasswordRunnable(albumSettingsPresenter);
    }

    private ShowRemovePasswordRunnable(AlbumSettingsPresenter albumSettingsPresenter) {
        this.presenter = albumSettingsPresenter;
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        this.presenter.showRemovePasswordDialog();
    }
}
