package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

/**
 * Starts the chunk upload for each emitted request pair using the captured upload helper.
 */
public final class BlobUploadWithRequest implements hub {
    private final ChunkedBlobUpload upload;

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.uploadChunkFor(this.upload, (RequestPair) obj);
    }

    private BlobUploadWithRequest(ChunkedBlobUpload uploadHelper) {
        this.upload = uploadHelper;
    }

    public static hub create(ChunkedBlobUpload uploadHelper) {
        return new BlobUploadWithRequest(uploadHelper);
    }
}
