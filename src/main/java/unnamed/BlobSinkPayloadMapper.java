/*
 * RxJava mapping function that binds one MediaVariant and, for each BlobMipmap emitted, returns
 * what ChunkedBlobUpload.previewExists produces for that variant and mipmap.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.functions.Func1;

public final class BlobSinkPayloadMapper implements Func1 {
    private final MediaVariant sink;

    @Override
    public Object call(Object obj) {
        return ChunkedBlobUpload.previewExists(this.sink, (BlobMipmap) obj);
    }

    private BlobSinkPayloadMapper(MediaVariant mediaSink) {
        this.sink = mediaSink;
    }

    public static Func1 create(MediaVariant mediaSink) {
        return new BlobSinkPayloadMapper(mediaSink);
    }
}
