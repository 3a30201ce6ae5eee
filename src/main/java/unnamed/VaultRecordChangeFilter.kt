/*
 * Predicate that keeps only changes that are user or name records.
 */
package unnamed

import com.getkeepsafe.manifests.ChangeSet.RecordChanges

internal object VaultRecordChangeFilter {
    fun isVaultChange(changes: RecordChanges) =
            changes is UserRecord ||
                    changes is NamedRecord
}
