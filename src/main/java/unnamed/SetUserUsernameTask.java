/*
 * A Runnable that sets target.username to value, reporting old and new values to target.manifest
 * with 20 first, and skips the work when they are already equal.
 */
package unnamed;

import com.galtetor.core.manifests.storage.familyvault.FamilyVaultUserRecord$$Impl;

public class SetUserUsernameTask implements Runnable {
    final FamilyVaultUserRecord$$Impl target;
    final String value;

    public SetUserUsernameTask(final FamilyVaultUserRecord$$Impl target, final String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // A null-safe inequality test: null to null is skipped, while null to a name or a name to
        // null is tracked.
        if (target.username != null ? !target.username.equals(value) : value != null) {
            target.manifest.trackChangedRecord(target, 20, target.username, value);
            target.username = value;
        }
    }
}
