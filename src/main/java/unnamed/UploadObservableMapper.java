package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

/**
 * Passes each inner stream through identity, leaving it unchanged.
 */
public final class UploadObservableMapper implements hub {
    private static final UploadObservableMapper INSTANCE = new UploadObservableMapper();

    private UploadObservableMapper() {
    }

    public static hub getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object o) {
        return ChunkedBlobUpload.identity((hsf) o);
    }
}
