/*
 * Stateless, shared RxJava mapping function that turns each emitted List into whatever
 * ChunkedBlobUpload.asIterable returns; getInstance reuses one instance.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import java.util.List;
import rx.functions.Func1;

public final class ListUploadMapper implements Func1 {
    private static final ListUploadMapper instance = new ListUploadMapper();

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.asIterable((List) obj);
    }

    private ListUploadMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }
}
