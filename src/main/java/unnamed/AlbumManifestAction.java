package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Carries the activity so onManifestLoaded can finish it when the album id is not in the manifest.
 */
final class AlbumManifestAction implements htv {
    private final AlbumSettingsPresenter presenter;
    private final BaseLockActivity activity;

    public static htv create(AlbumSettingsPresenter albumSettingsPresenter, BaseLockActivity baseLockActivity) {
        return new AlbumManifestAction(albumSettingsPresenter, baseLockActivity);
    }

    private AlbumManifestAction(AlbumSettingsPresenter albumSettingsPresenter, BaseLockActivity baseLockActivity) {
        this.presenter = albumSettingsPresenter;
        this.activity = baseLockActivity;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.presenter.onManifestLoaded(this.activity, (MediaManifest) obj);
    }
}
