/*
 * flatMap adapter mapping a manifest to its stream of records.
 */
package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest

object ManifestRecordsSelector {
    fun selectRecords(manifest: MediaManifest) = manifest.records()
}
