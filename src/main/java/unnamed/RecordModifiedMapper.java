package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance serves every caller. Maps a manifest to its record-modified
 * observable.
 */
final class RecordModifiedMapper implements hub {

    private static final RecordModifiedMapper INSTANCE = new RecordModifiedMapper();

    private RecordModifiedMapper() {
    }

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ((MediaManifest) obj).recordModifiedObservable();
    }
}
