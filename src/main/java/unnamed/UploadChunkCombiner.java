/*
 * Func2 that takes chunk bytes and chunk info and passes them, together with the request captured
 * at creation, to ChunkedBlobUpload.uploadSubchunk, returning its result.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.functions.Func2;

public final class UploadChunkCombiner implements Func2 {
    private final ChunkedBlobUpload upload;
    private final RequestPair request;

    private UploadChunkCombiner(ChunkedBlobUpload upload, RequestPair request) {
        this.upload = upload;
        this.request = request;
    }

    public static Func2 of(ChunkedBlobUpload upload, RequestPair request) {
        return new UploadChunkCombiner(upload, request);
    }

    @Override public Object call(Object bytes, Object chunkInfo) {
        return upload.uploadSubchunk(request, (byte[]) bytes, (ChunkInfo) chunkInfo);
    }
}
