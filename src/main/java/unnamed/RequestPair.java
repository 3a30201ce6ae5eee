package unnamed;

/**
 * Pairs one chunk with the file it belongs to; both references are final.
 */
public class RequestPair {

    public final ChunkInfo chunkInfo;

    public final FileSpec fileSpec;

    public RequestPair(ChunkInfo request, FileSpec file) {
        this.chunkInfo = request;
        this.fileSpec = file;
    }
}
