/*
 * Predicate that keeps only name and user records.
 */
package unnamed

import com.getkeepsafe.manifests.ManifestRecord

internal object VaultRecordFilter {
    fun isVaultRecord(record: ManifestRecord) = record is NamedRecord || record is UserRecord
}
