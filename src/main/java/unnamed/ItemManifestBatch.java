/*
 * Pairs a set of manifest items with one synced manifest. Instances are built only through of, and
 * both arguments must be non-null.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class ItemManifestBatch {

    /**
     * Unmodifiable set of items for this batch.
     */
    public final Set<? extends ManifestItem2<?>> items;
    /**
     * Manifest for this batch.
     */
    public final SyncedManifest<?> manifest;

    private ItemManifestBatch(Set<? extends ManifestItem2<?>> items, SyncedManifest<?> manifest) {
        this.items = Preconditions.checkNotNull(items, "items");
        this.manifest = Preconditions.checkNotNull(manifest, "manifest");
    }

    public static ItemManifestBatch of(Set<? extends ManifestItem2<?>> items, SyncedManifest<?> manifest) {
        // The stored set is a read-only view, so later changes to the caller's set still show
        // through it.
        return new ItemManifestBatch(Collections.unmodifiableSet(items), manifest);
    }
}
