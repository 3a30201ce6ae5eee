/*
 * Adapts an RxJava error callback to the upload helper: each value received is cast to Throwable
 * and passed to that helper's logUploadError method.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.functions.Action1;

public final class BlobErrorConsumer implements Action1 {
    private final ChunkedBlobUpload upload;

    @Override
    public void call(Object obj) {
        this.upload.logUploadError((Throwable) obj);
    }

    private BlobErrorConsumer(ChunkedBlobUpload uploadHelper) {
        this.upload = uploadHelper;
    }

    public static Action1 create(ChunkedBlobUpload uploadHelper) {
        return new BlobErrorConsumer(uploadHelper);
    }
}
