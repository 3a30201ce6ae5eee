/*
 * Feeds each packed item map from a saved manifest into loadItem, run inside execute so all
 * insertions share one lock and one batch.
 */
package unnamed;

import java.util.List;
import java.util.Map;

class ItemLoader implements Runnable {
    final SyncedManifest manifest;
    final List items;

    ItemLoader(SyncedManifest manifest, List items) {
        this.manifest = manifest;
        this.items = items;
    }

    @Override
    public void run() {
        for (Object item : this.items) {
            this.manifest.loadItem((Map) item);
        }

    }
}
