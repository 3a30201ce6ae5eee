package unnamed;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Takes no value. Each call reads the album's saved space again and updates the stats.
 */
final class RefreshCachedSizeAction implements htu {
    private final AlbumSettingsPresenter presenter;

    public static htu create(AlbumSettingsPresenter albumSettingsPresenter) {
        return new RefreshCachedSizeAction(albumSettingsPresenter);
    }

    private RefreshCachedSizeAction(AlbumSettingsPresenter albumSettingsPresenter) {
        this.presenter = albumSettingsPresenter;
    }

    @Override
    @LambdaForm$Hidden
    public void call() {
        this.presenter.refreshCachedSize();
    }
}
