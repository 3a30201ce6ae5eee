/*
 * A Runnable that sets target.name to value, reporting old and new values to target.manifest with
 * 20 first, and skips the work when they are already equal.
 */
package unnamed;

import com.galtetor.core.manifests.storage.familyvault.FamilyVaultNameRecord$$Impl;

public class SetFamilyNameTask implements Runnable {
    final FamilyVaultNameRecord$$Impl target;
    final String value;

    public SetFamilyNameTask(final FamilyVaultNameRecord$$Impl target, final String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (target.name != null ? !target.name.equals(value) : value != null) {
            // Tracking happens before the assignment so trackChangedRecord still receives the
            // previous name; null to null is skipped.
            target.manifest.trackChangedRecord(target, 20, target.name, value);
            target.name = value;
        }
    }
}
