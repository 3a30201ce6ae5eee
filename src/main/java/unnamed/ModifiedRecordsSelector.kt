/*
 * flatMap adapter mapping a manifest to its stream of record modifications.
 */
package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest

object ModifiedRecordsSelector {
    fun selectModifiedRecords(manifest: MediaManifest) = manifest.recordModifiedObservable()
}
