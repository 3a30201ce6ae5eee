package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Shared stateless instance that maps a manifest to its record-modified observable for the
 * settings screen.
 */
final class RecordModifiedSource implements hub {

    private static final RecordModifiedSource INSTANCE = new RecordModifiedSource();

    private RecordModifiedSource() {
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
