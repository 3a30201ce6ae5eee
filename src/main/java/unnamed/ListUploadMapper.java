package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import java.util.List;

/**
 * Holds no state, so a single shared instance turns each emitted list into an iterable.
 */
public final class ListUploadMapper implements hub {
    private static final ListUploadMapper instance = new ListUploadMapper();

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.asIterable((List) obj);
    }

    private ListUploadMapper() {
    }

    public static hub getInstance() {
        return instance;
    }
}
