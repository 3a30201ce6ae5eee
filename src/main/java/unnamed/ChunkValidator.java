/*
 * Per-chunk Func1 that casts the raw Retrofit response and passes it to validateChunk. It yields
 * the body bytes when their SHA-1 hex matches the expected hash, and throws otherwise.
 */
package unnamed;

import retrofit2.Response;
import rx.functions.Func1;

final class ChunkValidator implements Func1 {
    private final String chunkHash;

    private ChunkValidator(String chunkHash) {
        this.chunkHash = chunkHash;
    }

    public static Func1 of(String chunkHash) {
        return new ChunkValidator(chunkHash);
    }

    @SuppressWarnings("unchecked")
    @Override public Object call(Object o) {
        return ChunkedBlobDownload.validateChunk(chunkHash, (Response<byte[]>) o);
    }
}
