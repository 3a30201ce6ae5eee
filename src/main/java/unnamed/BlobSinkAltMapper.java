/*
 * RxJava mapping function that binds one MediaVariant and, for each BlobMipmap emitted, returns
 * what ChunkedBlobUpload.readPreview produces for that variant and mipmap.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.functions.Func1;

public final class BlobSinkAltMapper implements Func1 {
    private final MediaVariant sink;

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.readPreview(this.sink, (BlobMipmap) obj);
    }

    private BlobSinkAltMapper(MediaVariant mediaSink) {
        this.sink = mediaSink;
    }

    public static Func1 create(MediaVariant mediaSink) {
        return new BlobSinkAltMapper(mediaSink);
    }
}
