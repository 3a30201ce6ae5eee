/*
 * Carries the synced-manifest stream from the UploadTracker constructor to onManifestReady, which
 * runs once the media manifest Single emits on the io scheduler and then subscribes to that
 * stream.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.Observable;
import rx.functions.Action1;

final class ManifestReadyAction implements Action1 {
    private final UploadTracker owner;
    private final Observable manifests;

    private ManifestReadyAction(UploadTracker owner, Observable manifests) {
        this.owner = owner;
        this.manifests = manifests;
    }

    public static Action1 create(UploadTracker owner, Observable manifests) {
        return new ManifestReadyAction(owner, manifests);
    }

    @Override
    public void call(Object p1) {
        owner.onManifestReady(manifests, (MediaManifest) p1);
    }
}
