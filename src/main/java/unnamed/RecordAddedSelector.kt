/*
 * flatMap adapter mapping a manifest to its stream of added records.
 */
package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest

object RecordAddedSelector {
    fun selectAddedRecords(manifest: MediaManifest) = manifest.recordAddedObservable()
}
