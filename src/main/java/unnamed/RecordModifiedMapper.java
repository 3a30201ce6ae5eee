/*
 * Stateless shared Func1 that maps a MediaManifest to its Observable of ChangeSet.RecordChanges
 * for modified records. It has a typed accessor for flatMap use.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import com.getkeepsafe.manifests.ChangeSet;

import rx.Observable;
import rx.functions.Func1;

final class RecordModifiedMapper implements Func1 {

    private static final RecordModifiedMapper INSTANCE = new RecordModifiedMapper();

    private RecordModifiedMapper() {
    }

    public static Func1<MediaManifest, Observable<ChangeSet.RecordChanges>> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ((MediaManifest) obj).recordModifiedObservable();
    }
}
