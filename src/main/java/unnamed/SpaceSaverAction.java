package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Passes each emitted manifest to queueDownloads as a StorageManifest. Other types throw
 * ClassCastException.
 */
final class SpaceSaverAction implements htv {
    private final SpaceSaver spaceSaver;

    public static htv create(SpaceSaver spaceSaver) {
        return new SpaceSaverAction(spaceSaver);
    }

    private SpaceSaverAction(SpaceSaver spaceSaver) {
        this.spaceSaver = spaceSaver;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.spaceSaver.queueDownloads((StorageManifest) obj);
    }
}
