/*
 * Shared Func1 that AlbumSettingsPresenter uses in flatMap to turn each manifest into its stream
 * of modified-record changes. Its accessor returns a raw Func1.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import rx.functions.Func1;

final class RecordModifiedSource implements Func1 {

    private static final RecordModifiedSource INSTANCE = new RecordModifiedSource();

    private RecordModifiedSource() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ((MediaManifest) obj).recordModifiedObservable();
    }
}
