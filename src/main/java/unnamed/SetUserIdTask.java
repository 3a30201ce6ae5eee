/*
 * A Runnable that sets target.id to value, reporting old and new values to target.manifest with 1
 * first, and does nothing when they are already equal.
 */
package unnamed;

import com.galtetor.core.manifests.storage.familyvault.FamilyVaultUserRecord$$Impl;

public class SetUserIdTask implements Runnable {
    final FamilyVaultUserRecord$$Impl target;
    final String value;

    public SetUserIdTask(final FamilyVaultUserRecord$$Impl target, final String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (target.id != null ? !target.id.equals(value) : value != null) {
            target.manifest.trackChangedRecord(target, 1, target.id, value);
            // Assigned after tracking so trackChangedRecord receives the previous id; null to null
            // is skipped.
            target.id = value;
        }
    }
}
