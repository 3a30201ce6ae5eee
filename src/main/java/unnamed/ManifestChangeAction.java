/*
 * Binds a tracker to the manifest that became ready, so each emission from the synced-manifest
 * stream calls onRecordChanged with that manifest, which runs reconcile again. onManifestReady
 * subscribes it last, after the first reconcile.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Action1;

final class ManifestChangeAction implements Action1 {
    private final UploadTracker owner;
    private final MediaManifest manifest;

    private ManifestChangeAction(UploadTracker owner, MediaManifest manifest) {
        this.owner = owner;
        this.manifest = manifest;
    }

    public static Action1 create(UploadTracker owner, MediaManifest manifest) {
        return new ManifestChangeAction(owner, manifest);
    }

    @Override
    public void call(Object p1) {
        owner.onRecordChanged(manifest, (SyncedManifest<?>) p1);
    }
}
