package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import retrofit2.Response;

/**
 * Hands each verify response to onVerified on the upload helper given at creation.
 */
public final class ResponseUploader implements hub {
    private final ChunkedBlobUpload upload;

    @Override
    public Object call(Object obj) {
        return this.upload.onVerified((Response) obj);
    }

    private ResponseUploader(ChunkedBlobUpload uploadHelper) {
        this.upload = uploadHelper;
    }

    public static hub create(ChunkedBlobUpload uploadHelper) {
        return new ResponseUploader(uploadHelper);
    }
}
