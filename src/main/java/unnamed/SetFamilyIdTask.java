/*
 * A Runnable that sets target.id to value, reporting old and new values to target.manifest with 1
 * first, and does nothing when the two are already equal.
 */
package unnamed;

import com.galtetor.core.manifests.storage.familyvault.FamilyVaultNameRecord$$Impl;

public class SetFamilyIdTask implements Runnable {
    final FamilyVaultNameRecord$$Impl target;
    final String value;

    public SetFamilyIdTask(final FamilyVaultNameRecord$$Impl target, final String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // A null-safe inequality test: null to null is skipped, while null to a string or a string
        // to null counts as a change.
        if (target.id != null ? !target.id.equals(value) : value != null) {
            target.manifest.trackChangedRecord(target, 1, target.id, value);
            target.id = value;
        }
    }
}
