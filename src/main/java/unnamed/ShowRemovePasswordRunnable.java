/*
 * Runnable given to the folder-lock upgrade gate in onFolderLockToggled. Running it calls
 * showRemovePasswordDialog, which opens the dialog for setting a new password.
 */
package unnamed;


final class ShowRemovePasswordRunnable implements Runnable {
    private final AlbumSettingsPresenter presenter;

    public static Runnable create(AlbumSettingsPresenter albumSettingsPresenter) {
        return new ShowRemovePasswordRunnable(albumSettingsPresenter);
    }

    private ShowRemovePasswordRunnable(AlbumSettingsPresenter albumSettingsPresenter) {
        this.presenter = albumSettingsPresenter;
    }

    @Override
    public void run() {
        this.presenter.showRemovePasswordDialog();
    }
}
