package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance serves every caller. Maps a manifest to its record-added
 * observable.
 */
final class RecordAddedMapper implements hub {

    private static final RecordAddedMapper INSTANCE = new RecordAddedMapper();

    private RecordAddedMapper() {
    }

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ((MediaManifest) obj).recordAddedObservable();
    }
}
