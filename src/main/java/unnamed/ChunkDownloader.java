/*
 * Adapts ChunkedBlobDownload.fetchChunk to an Rx Func1 for flatMap, turning each chunk hash string
 * into an observable of that chunk's byte length.
 */
package unnamed;

import rx.functions.Func1;

final class ChunkDownloader implements Func1 {
    private final ChunkedBlobDownload task;

    private ChunkDownloader(ChunkedBlobDownload task) {
        this.task = task;
    }

    public static Func1 of(ChunkedBlobDownload task) {
        return new ChunkDownloader(task);
    }

    @Override public Object call(Object s) {
        return task.fetchChunk((String) s);
    }
}
