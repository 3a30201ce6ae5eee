/*
 * Stateless shared Func1 that maps a MediaManifest to its record-added Observable. It is typed for
 * use as a flatMap function over a manifest stream.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import com.getkeepsafe.manifests.ManifestRecord;

import rx.Observable;
import rx.functions.Func1;

final class RecordAddedMapper implements Func1 {

    private static final RecordAddedMapper INSTANCE = new RecordAddedMapper();

    private RecordAddedMapper() {
    }

    public static Func1<MediaManifest, Observable<ManifestRecord>> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ((MediaManifest) obj).recordAddedObservable();
    }
}
