/*
 * RxJava mapping function bound to one MediaVariant that passes each emitted Retrofit Response
 * with that variant to ChunkedBlobUpload.onPreviewUploaded and emits its result.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import retrofit2.Response;
import rx.functions.Func1;

public final class ResponseBlobMapper implements Func1 {
    private final MediaVariant sink;

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.onPreviewUploaded(this.sink, (Response) obj);
    }

    private ResponseBlobMapper(MediaVariant mediaSink) {
        this.sink = mediaSink;
    }

    public static Func1 create(MediaVariant mediaSink) {
        return new ResponseBlobMapper(mediaSink);
    }
}
