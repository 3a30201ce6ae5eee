package unnamed;

/**
 * Maps each chunk hash to its length, from disk or from the server.
 */
final class ChunkDownloader implements hub {
    private final ChunkedBlobDownload task;

    private ChunkDownloader(ChunkedBlobDownload task) {
        this.task = task;
    }

    public static hub of(ChunkedBlobDownload task) {
        return new ChunkDownloader(task);
    }

    @Override public Object call(Object s) {
        return task.fetchChunk((String) s);
    }
}
