/*
 * RxJava mapping function that hands each emitted Retrofit Response to the bound upload helper's
 * onVerified method and emits whatever that method returns.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import retrofit2.Response;
import rx.functions.Func1;

public final class ResponseUploader implements Func1 {
    private final ChunkedBlobUpload upload;

    @Override
    public Object call(Object obj) {
        return this.upload.onVerified((Response) obj);
    }

    private ResponseUploader(ChunkedBlobUpload uploadHelper) {
        this.upload = uploadHelper;
    }

    public static Func1 create(ChunkedBlobUpload uploadHelper) {
        return new ResponseUploader(uploadHelper);
    }
}
