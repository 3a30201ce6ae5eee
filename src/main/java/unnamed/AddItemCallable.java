/*
 * Wraps one item so that SyncedManifest.add can run addOrGet through executeCallable, under the
 * manifest lock and inside a batch.
 */
package unnamed;

import java.util.concurrent.Callable;

class AddItemCallable implements Callable {
    final SyncedManifest manifest;
    final ManifestItem2 item;

    AddItemCallable(SyncedManifest manifest, ManifestItem2 item) {
        this.manifest = manifest;
        this.item = item;
    }

    @Override
    public Object call() throws Exception {
        return this.addOrGet();
    }

    /**
     * Returns the stored item: the one already present under that id, or else the given item once
     * it has been added.
     */
    public ManifestItem2 addOrGet() {
        return this.manifest.addOrGet(this.item);
    }
}
