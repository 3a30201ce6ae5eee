package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

/**
 * Holds no state, so one shared instance maps every upload error through mapUploadError.
 */
public final class ThrowableDescriber implements hub {
    private static final ThrowableDescriber instance = new ThrowableDescriber();

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.mapUploadError((Throwable) obj);
    }

    private ThrowableDescriber() {
    }

    public static hub getInstance() {
        return instance;
    }
}
