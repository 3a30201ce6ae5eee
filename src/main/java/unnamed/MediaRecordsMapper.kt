/*
 * Turns a media manifest into a stream of named records. The current records come first; once they
 * complete, each added record and the record of each modification follow. Records of any other
 * type are dropped.
 */
package unnamed

import com.galtetor.core.manifests.storage.media.MediaManifest
import rx.Observable
import rx.functions.Func1

object MediaRecordsMapper: Func1<MediaManifest, Observable<NamedRecord>> {
    override fun call(value: MediaManifest): Observable<NamedRecord> {
        return recordChanges(value)
    }

    fun recordChanges(manifest: MediaManifest) = manifest.records()
            .concatWith(manifest.recordAddedObservable().mergeWith(manifest.recordModifiedObservable().map(RecordChangeMapper)))
            .ofType(NamedRecord::class.java)
}
