package unnamed

import com.getkeepsafe.manifests.ChangeSet
import com.getkeepsafe.manifests.ManifestRecord

/**
 * Reduces a record change to the record it concerns.
 */
object RecordChangeMapper: hub<ChangeSet.RecordChanges, ManifestRecord> {
    override fun call(value: ChangeSet.RecordChanges): ManifestRecord {
        return recordOf(value)
    }

    fun recordOf(value: ChangeSet.RecordChanges) = value.record
}
