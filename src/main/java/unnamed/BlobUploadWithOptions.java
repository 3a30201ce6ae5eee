/*
 * RxJava mapping function that captures an upload helper, a map, a byte payload and a flag, then
 * hands each emitted Retrofit Response to handleVerifyResponse together with those captured
 * values. The map and the array are stored by reference, not copied, so changes made to them
 * before the function runs are seen when it runs.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import java.util.Map;

import retrofit2.Response;
import rx.functions.Func1;

public final class BlobUploadWithOptions implements Func1 {
    private final ChunkedBlobUpload upload;
    private final Map lookup;
    private final byte[] payload;
    private final boolean compressed;

    @Override
    public Object call(Object obj) {
        return this.upload.handleVerifyResponse(this.lookup, this.payload, this.compressed, (Response) obj);
    }

    private BlobUploadWithOptions(ChunkedBlobUpload uploadHelper, Map map, byte[] value, boolean flag) {
        this.upload = uploadHelper;
        this.lookup = map;
        this.payload = value;
        this.compressed = flag;
    }

    public static Func1 create(ChunkedBlobUpload uploadHelper, Map map, byte[] payload, boolean compressed) {
        return new BlobUploadWithOptions(uploadHelper, map, payload, compressed);
    }
}
