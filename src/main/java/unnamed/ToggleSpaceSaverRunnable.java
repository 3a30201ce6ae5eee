/*
 * Runnable that openSpaceSaver passes to the space-saver upgrade gate. Running it calls
 * toggleSpaceSaver on the presenter it was created with.
 */
package unnamed;


final class ToggleSpaceSaverRunnable implements Runnable {
    private final AlbumSettingsPresenter presenter;

    public static Runnable create(AlbumSettingsPresenter albumSettingsPresenter) {
        return new ToggleSpaceSaverRunnable(albumSettingsPresenter);
    }

    private ToggleSpaceSaverRunnable(AlbumSettingsPresenter albumSettingsPresenter) {
        this.presenter = albumSettingsPresenter;
    }

    @Override
    public void run() {
        this.presenter.toggleSpaceSaver();
    }
}
