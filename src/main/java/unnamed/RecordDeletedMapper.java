package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance serves every caller. Maps a manifest to its record-deleted
 * observable.
 */
final class RecordDeletedMapper implements hub {

    private static final RecordDeletedMapper INSTANCE = new RecordDeletedMapper();

    private RecordDeletedMapper() {
    }

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ((MediaManifest) obj).recordDeletedObservable();
    }
}
