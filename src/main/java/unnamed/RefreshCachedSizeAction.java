/*
 * Action0 that runs on the main thread when the space-save started by toggleSpaceSaver finishes.
 * It makes the presenter re-read the album's saved bytes and update the view.
 */
package unnamed;

import rx.functions.Action0;

final class RefreshCachedSizeAction implements Action0 {
    private final AlbumSettingsPresenter presenter;

    public static Action0 create(AlbumSettingsPresenter albumSettingsPresenter) {
        return new RefreshCachedSizeAction(albumSettingsPresenter);
    }

    private RefreshCachedSizeAction(AlbumSettingsPresenter albumSettingsPresenter) {
        this.presenter = albumSettingsPresenter;
    }

    @Override
    public void call() {
        this.presenter.refreshCachedSize();
    }
}
