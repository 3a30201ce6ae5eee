/*
 * Stateless shared Func1 that maps a MediaManifest to its record-deleted Observable. The typed
 * instance() accessor lets it serve as a flatMap function over manifests.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import com.getkeepsafe.manifests.ManifestRecord;

import rx.Observable;
import rx.functions.Func1;

final class RecordDeletedMapper implements Func1 {

    private static final RecordDeletedMapper INSTANCE = new RecordDeletedMapper();

    private RecordDeletedMapper() {
    }

    public static Func1<MediaManifest, Observable<ManifestRecord>> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ((MediaManifest) obj).recordDeletedObservable();
    }
}
