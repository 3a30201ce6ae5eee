/*
 * Shared stateless Func1 that casts a raw Retrofit response and hands it to
 * ChunkedBlobUpload.parseChunkResponse, returning the parsed result.
 */
package unnamed;

import com.galtetor.core.manifests.io.ChunkedBlobUpload;

import retrofit2.Response;
import rx.functions.Func1;

public final class UploadResponseMapper implements Func1 {
    private static final UploadResponseMapper INSTANCE = new UploadResponseMapper();

    private UploadResponseMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object response) {
        return ChunkedBlobUpload.parseChunkResponse((Response) response);
    }
}
