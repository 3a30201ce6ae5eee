package unnamed;

/**
 * Emits the stored chunk's length, or nothing when no usable file exists.
 */
final class LocalChunkEmitter implements hsg {
    private final ChunkedBlobDownload task;
    private final String chunkHash;

    private LocalChunkEmitter(ChunkedBlobDownload task, String chunkHash) {
        this.task = task;
        this.chunkHash = chunkHash;
    }

    public static hsg of(ChunkedBlobDownload task, String chunkHash) {
        return new LocalChunkEmitter(task, chunkHash);
    }

    @Override public void call(Object subscriber) {
        task.emitLocalChunk(chunkHash, (hte) subscriber);
    }
}
