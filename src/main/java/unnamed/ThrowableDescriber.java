/*
 * Stateless, shared RxJava mapping function that maps each Throwable through
 * ChunkedBlobUpload.mapUploadError; getInstance returns the one instance created when the class
 * loads.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.functions.Func1;

public final class ThrowableDescriber implements Func1 {
    private static final ThrowableDescriber instance = new ThrowableDescriber();

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.mapUploadError((Throwable) obj);
    }

    private ThrowableDescriber() {
    }

    public static Func1 getInstance() {
        return instance;
    }
}
