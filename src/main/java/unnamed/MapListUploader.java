/*
 * RxJava mapping function that keeps a map and passes it with each emitted List to
 * ChunkedBlobUpload.subtractKeys; the map is held by reference, not copied.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import java.util.List;
import java.util.Map;
import rx.functions.Func1;

public final class MapListUploader implements Func1 {
    private final Map lookup;

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.subtractKeys(this.lookup, (List) obj);
    }

    private MapListUploader(Map map) {
        this.lookup = map;
    }

    public static Func1 create(Map map) {
        return new MapListUploader(map);
    }
}
