/*
 * RxJava mapping function bound to one upload helper; each RequestPair emitted is passed with that
 * helper to the static uploadChunkFor, and its result becomes the mapped value.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.functions.Func1;

public final class BlobUploadWithRequest implements Func1 {
    private final ChunkedBlobUpload upload;

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.uploadChunkFor(this.upload, (RequestPair) obj);
    }

    private BlobUploadWithRequest(ChunkedBlobUpload uploadHelper) {
        this.upload = uploadHelper;
    }

    public static Func1 create(ChunkedBlobUpload uploadHelper) {
        return new BlobUploadWithRequest(uploadHelper);
    }
}
