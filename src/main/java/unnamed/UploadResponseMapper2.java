/*
 * RxJava mapping function that captures one RequestPair and an upload helper, then passes that
 * pair with each emitted Retrofit Response to the helper's toChunkResult, so the response is
 * handled together with the pair captured at creation.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import retrofit2.Response;
import rx.functions.Func1;

public final class UploadResponseMapper2 implements Func1 {
    private final RequestPair request;
    private final ChunkedBlobUpload upload;

    @Override
    public Object call(Object obj) {
        return this.upload.toChunkResult(this.request, (Response) obj);
    }

    private UploadResponseMapper2(ChunkedBlobUpload uploadHelper, RequestPair requestPair) {
        this.upload = uploadHelper;
        this.request = requestPair;
    }

    public static Func1 create(ChunkedBlobUpload uploadHelper, RequestPair requestPair) {
        return new UploadResponseMapper2(uploadHelper, requestPair);
    }
}
