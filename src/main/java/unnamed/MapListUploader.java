package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import java.util.List;
import java.util.Map;

/**
 * Passes each emitted list together with the captured map to subtractKeys.
 */
public final class MapListUploader implements hub {
    private final Map lookup;

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.subtractKeys(this.lookup, (List) obj);
    }

    private MapListUploader(Map map) {
        this.lookup = map;
    }

    public static hub create(Map map) {
        return new MapListUploader(map);
    }
}
