/*
 * Holder with two final fields pairing a ChunkInfo with a FileSpec, as used by
 * BlobUploadWithRequest and UploadResponseMapper2.
 */
package unnamed;

public class RequestPair {

    public final ChunkInfo request;

    public final FileSpec options;

    public RequestPair(ChunkInfo request, FileSpec file) {
        this.request = request;
        this.options = file;
    }
}
