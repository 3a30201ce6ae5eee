/*
 * Captures a set of manifest items together with one synced manifest. Instances come only from of,
 * and both arguments must be non-null.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class ItemManifestSnapshot {

    /**
     * Unmodifiable set of items for this batch.
     */
    public final Set<? extends ManifestItem2<?>> items;
    /**
     * Manifest for this batch.
     */
    public final SyncedManifest<?> manifest;

    private ItemManifestSnapshot(Set<? extends ManifestItem2<?>> items, SyncedManifest<?> manifest) {
        this.items = Preconditions.checkNotNull(items, "items");
        this.manifest = Preconditions.checkNotNull(manifest, "manifest");
    }

    public static ItemManifestSnapshot of(Set<? extends ManifestItem2<?>> items, SyncedManifest<?> manifest) {
        // Wrapping blocks changes through this object, but changes made to the caller's set remain
        // visible.
        return new ItemManifestSnapshot(Collections.unmodifiableSet(items), manifest);
    }
}
