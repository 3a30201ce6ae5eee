/*
 * Runs through addItemNotify, under the manifest lock and inside a batch. It first runs the
 * caller's callback. When notify is set, it marks the manifest dirty if an item with that id is
 * stored, and posts one bus event for the item: an ItemManifestBatch for a deleted item, an
 * ItemManifestSnapshot otherwise.
 */
package unnamed;

import java.util.Collections;

class ItemAddNotifier implements Runnable {
    final SyncedManifest manifest;
    final Runnable callback;
    final ManifestItem2 item;
    final boolean notify;

    ItemAddNotifier(SyncedManifest manifest, Runnable callback, ManifestItem2 item, boolean notify) {
        this.manifest = manifest;
        this.callback = callback;
        this.item = item;
        this.notify = notify;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.run();
        }

        // The lookup comes after the callback, so an item the callback inserted already counts. A
        // sync starts only when the stored copy is managed.
        ManifestItem2 existing = (ManifestItem2) this.manifest.itemsById.get(this.item.getId());
        if (this.notify && existing != null) {
            this.manifest.markDirty();
            if (existing.isManaged()) {
                this.manifest.startSync();
            }
        }

        if (this.notify) {
            if (this.item.isDeleted()) {
                this.manifest.bus.post(ItemManifestBatch.of(Collections.<ManifestItem2<?>>singleton(this.item), this.manifest));
            } else {
                this.manifest.bus.post(ItemManifestSnapshot.of(Collections.<ManifestItem2<?>>singleton(this.item), this.manifest));
            }
        }

    }
}
