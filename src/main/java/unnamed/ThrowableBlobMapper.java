/*
 * Stateless, shared RxJava mapping function that maps each Throwable through
 * ChunkedBlobUpload.onThumbnailError; getInstance returns the one instance created when the class
 * loads.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.functions.Func1;

public final class ThrowableBlobMapper implements Func1 {
    private static final ThrowableBlobMapper instance = new ThrowableBlobMapper();

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.onThumbnailError((Throwable) obj);
    }

    private ThrowableBlobMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }
}
