/*
 * A Runnable that sets target.syncable to value, reporting old and new flags to target.manifest
 * with -32 first, and only when the flag actually changes.
 */
package unnamed;

import com.galtetor.core.manifests.storage.familyvault.FamilyVaultNameRecord$$Impl;

public class SetFamilySyncableTask implements Runnable {
    final FamilyVaultNameRecord$$Impl target;
    final boolean value;

    public SetFamilySyncableTask(final FamilyVaultNameRecord$$Impl target, final boolean value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (target.syncable != value) {
            target.manifest.trackChangedRecord(target, -32, target.syncable, value);
            // Assigned after tracking so the old flag is what gets reported.
            target.syncable = value;
        }
    }
}
