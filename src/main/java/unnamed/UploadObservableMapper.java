/*
 * Shared stateless Func1 that passes each Observable it receives through
 * ChunkedBlobUpload.identity and returns the result.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.Observable;
import rx.functions.Func1;

public final class UploadObservableMapper implements Func1 {
    private static final UploadObservableMapper INSTANCE = new UploadObservableMapper();

    private UploadObservableMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object o) {
        return ChunkedBlobUpload.identity((Observable) o);
    }
}
