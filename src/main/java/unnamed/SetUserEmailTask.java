/*
 * A Runnable that sets target.email to value, reporting old and new values to target.manifest with
 * 23 first, and skips the work when they are already equal.
 */
package unnamed;

import com.galtetor.core.manifests.storage.familyvault.FamilyVaultUserRecord$$Impl;

public class SetUserEmailTask implements Runnable {
    final FamilyVaultUserRecord$$Impl target;
    final String value;

    public SetUserEmailTask(final FamilyVaultUserRecord$$Impl target, final String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // A null-safe inequality test: null to null is a no-op, while null to an address or an
        // address to null is tracked.
        if (target.email != null ? !target.email.equals(value) : value != null) {
            target.manifest.trackChangedRecord(target, 23, target.email, value);
            target.email = value;
        }
    }
}
