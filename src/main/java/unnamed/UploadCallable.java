/*
 * Callable that reads the bytes of one chunk request through readChunkBytes only when it is
 * called; any read exception is thrown to the caller.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import java.util.concurrent.Callable;

public final class UploadCallable implements Callable {
    private final ChunkedBlobUpload upload;
    private final RequestPair request;

    private UploadCallable(ChunkedBlobUpload upload, RequestPair request) {
        this.upload = upload;
        this.request = request;
    }

    public static Callable of(ChunkedBlobUpload upload, RequestPair request) {
        return new UploadCallable(upload, request);
    }

    @Override public Object call() throws Exception {
        return upload.readChunkBytes(request);
    }
}
