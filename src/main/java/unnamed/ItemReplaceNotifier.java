/*
 * Runs through replaceItem, under the manifest lock. It marks the manifest dirty when an item with
 * the same id is already stored, then runs the callback. It then posts one bus event for the item:
 * a batch event when deleted, a snapshot otherwise.
 */
package unnamed;

import java.util.Collections;

class ItemReplaceNotifier implements Runnable {
    final SyncedManifest manifest;
    final ManifestItem2 item;
    final Runnable callback;

    ItemReplaceNotifier(SyncedManifest manifest, ManifestItem2 item, Runnable callback) {
        this.manifest = manifest;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Unlike ItemAddNotifier, the check runs before the callback, so only an id present
        // beforehand dirties the manifest.
        ManifestItem2 persisted = (ManifestItem2) this.manifest.itemsById.get(this.item.getId());
        if (persisted != null) {
            this.manifest.markDirty();
        }

        if (this.callback != null) {
            this.callback.run();
        }

        if (this.item.isDeleted()) {
            this.manifest.bus.post(ItemManifestBatch.of(Collections.<ManifestItem2<?>>singleton(this.item), this.manifest));
        } else {
            this.manifest.bus.post(ItemManifestSnapshot.of(Collections.<ManifestItem2<?>>singleton(this.item), this.manifest));
        }

    }
}
