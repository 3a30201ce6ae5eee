package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import retrofit2.Response;

/**
 * Turns each chunk upload response into its result through parseChunkResponse.
 */
public final class UploadResponseMapper implements hub {
    private static final UploadResponseMapper INSTANCE = new UploadResponseMapper();

    private UploadResponseMapper() {
    }

    public static hub getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object response) {
        return ChunkedBlobUpload.parseChunkResponse((Response) response);
    }
}
