package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

/**
 * Two-argument combiner passing the running Long total and the next Integer to sumProgress;
 * stateless and shared.
 */
public final class LongIntegerCombiner implements huc {
    private static final LongIntegerCombiner instance = new LongIntegerCombiner();

    @Override
    public Object a(Object left, Object right) {
        return ChunkedBlobUpload.sumProgress((Long) left, (Integer) right);
    }

    private LongIntegerCombiner() {
    }

    public static huc getInstance() {
        return instance;
    }
}
