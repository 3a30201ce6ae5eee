/*
 * RxJava mapping function that holds an upload helper and a MediaVariant and, for each byte array
 * emitted, returns what the helper's uploadPreview produces for that variant and those bytes.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;
import rx.functions.Func1;

public final class ByteArrayUploader implements Func1 {
    private final ChunkedBlobUpload upload;
    private final MediaVariant sink;

    @Override
    public Object call(Object obj) {
        return this.upload.uploadPreview(this.sink, (byte[]) obj);
    }

    private ByteArrayUploader(ChunkedBlobUpload uploadHelper, MediaVariant mediaSink) {
        this.upload = uploadHelper;
        this.sink = mediaSink;
    }

    public static Func1 create(ChunkedBlobUpload uploadHelper, MediaVariant mediaSink) {
        return new ByteArrayUploader(uploadHelper, mediaSink);
    }
}
