/*
 * Extracts the record from a manifest change entry, either as an RxJava map function or through a
 * direct call.
 */
package unnamed

import com.getkeepsafe.manifests.ChangeSet
import com.getkeepsafe.manifests.ManifestRecord
import rx.functions.Func1

object RecordChangeMapper: Func1<ChangeSet.RecordChanges, ManifestRecord> {
    override fun call(value: ChangeSet.RecordChanges): ManifestRecord {
        return recordOf(value)
    }

    fun recordOf(value: ChangeSet.RecordChanges) = value.record
}
