package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest

object MediaRecordsMapper: hub<MediaManifest, hsf<NamedRecord>> {
    override fun call(value: MediaManifest): hsf<NamedRecord> {
        return recordChanges(value)
    }

    /**
     * Turns a manifest into NamedRecord items drawn from its records and from its record-added and
     * record-modified events.
     */
    fun recordChanges(manifest: MediaManifest) = manifest.records()
            .d(manifest.recordAddedObservable().e(manifest.recordModifiedObservable().e(RecordChangeMapper)))
            .b(NamedRecord::class.java)
}
