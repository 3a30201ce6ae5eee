/*
 * Carries a loaded MediaManifest back to AlbumSettingsPresenter.onManifestLoaded, together with
 * the activity captured at creation. The presenter's constructor subscribes it to the manifest
 * Single on the main thread.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import rx.functions.Action1;

final class AlbumManifestAction implements Action1 {
    private final AlbumSettingsPresenter presenter;
    private final BaseLockActivity activity;

    public static Action1 create(AlbumSettingsPresenter albumSettingsPresenter, BaseLockActivity baseLockActivity) {
        return new AlbumManifestAction(albumSettingsPresenter, baseLockActivity);
    }

    private AlbumManifestAction(AlbumSettingsPresenter albumSettingsPresenter, BaseLockActivity baseLockActivity) {
        this.presenter = albumSettingsPresenter;
        this.activity = baseLockActivity;
    }

    @Override
    public void call(Object obj) {
        // An emitted value that is not a MediaManifest fails this cast with ClassCastException.
        this.presenter.onManifestLoaded(this.activity, (MediaManifest) obj);
    }
}
