package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

/**
 * Holds no state, so one shared instance turns every thumbnail error into a result.
 */
public final class ThrowableBlobMapper implements hub {
    private static final ThrowableBlobMapper instance = new ThrowableBlobMapper();

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.onThumbnailError((Throwable) obj);
    }

    private ThrowableBlobMapper() {
    }

    public static hub getInstance() {
        return instance;
    }
}
