/*
 * Rx Func1 that maps a media manifest to its observable of deleted records, so it can be passed
 * wherever a Func1 is expected.
 */
package unnamed

import com.getkeepsafe.manifests.ManifestRecord
import com.galtetor.core.manifests.storage.media.MediaManifest
import rx.Observable
import rx.functions.Func1

internal object DeletedRecordSource : Func1<MediaManifest, Observable<ManifestRecord>> {
    override fun call(manifest: MediaManifest) = deletedRecords(manifest)

    fun deletedRecords(manifest: MediaManifest) = manifest.recordDeletedObservable()
}
