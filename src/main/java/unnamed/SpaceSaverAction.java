/*
 * Action1 that disableSpaceSaver subscribes to the manifest Single. The emitted manifest is cast
 * to StorageManifest and passed to SpaceSaver.queueDownloads.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

import rx.functions.Action1;

final class SpaceSaverAction implements Action1 {
    private final SpaceSaver spaceSaver;

    public static Action1 create(SpaceSaver spaceSaver) {
        return new SpaceSaverAction(spaceSaver);
    }

    private SpaceSaverAction(SpaceSaver spaceSaver) {
        this.spaceSaver = spaceSaver;
    }

    @Override
    public void call(Object obj) {
        this.spaceSaver.queueDownloads((StorageManifest) obj);
    }
}
