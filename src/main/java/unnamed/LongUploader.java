/*
 * RxJava mapping function bound to one upload helper that converts each emitted Long into the
 * value returned by that helper's toProgress method.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.functions.Func1;

public final class LongUploader implements Func1 {
    private final ChunkedBlobUpload upload;

    @Override
    public Object call(Object obj) {
        return this.upload.toProgress((Long) obj);
    }

    private LongUploader(ChunkedBlobUpload uploadHelper) {
        this.upload = uploadHelper;
    }

    public static Func1 create(ChunkedBlobUpload uploadHelper) {
        return new LongUploader(uploadHelper);
    }
}
