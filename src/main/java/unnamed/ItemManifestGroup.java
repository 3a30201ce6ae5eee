/*
 * Groups a set of manifest items with one synced manifest. The of factory is the only way to build
 * one, and nulls are rejected.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class ItemManifestGroup {

    /**
     * Unmodifiable set of items for this group.
     */
    public final Set<? extends ManifestItem2<?>> items;
    /**
     * Manifest for this group.
     */
    public final SyncedManifest<?> manifest;

    private ItemManifestGroup(Set<? extends ManifestItem2<?>> items, SyncedManifest<?> manifest) {
        this.items = Preconditions.checkNotNull(items, "items");
        this.manifest = Preconditions.checkNotNull(manifest, "manifest");
    }

    public static ItemManifestGroup of(Set<? extends ManifestItem2<?>> items, SyncedManifest<?> manifest) {
        // Items are exposed as a read-only view over the caller's set, not as a copy of it.
        return new ItemManifestGroup(Collections.unmodifiableSet(items), manifest);
    }
}
