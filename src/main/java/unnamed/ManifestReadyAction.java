package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

/**
 * Hands the ready manifest, together with the manifests stream, to UploadTracker.onManifestReady.
 */
final class ManifestReadyAction implements htv {
    private final UploadTracker owner;
    private final hsf manifests;

    private ManifestReadyAction(UploadTracker owner, hsf manifests) {
        this.owner = owner;
        this.manifests = manifests;
    }

    public static htv create(UploadTracker owner, hsf manifests) {
        return new ManifestReadyAction(owner, manifests);
    }

    @Override
    public void call(Object p1) {
        owner.onManifestReady(manifests, (MediaManifest) p1);
    }
}
