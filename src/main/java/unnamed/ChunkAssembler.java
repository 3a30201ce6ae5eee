/*
 * Wraps ChunkedBlobDownload.assembleChunks as a Callable so the final assembly can run through
 * Observable.fromCallable after all chunks are fetched. call returns 1.0 on success or throws the
 * assembly failure.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

final class ChunkAssembler implements Callable<Float> {
    private final ChunkedBlobDownload task;
    private final List<String> items;

    private ChunkAssembler(ChunkedBlobDownload task, List<String> items) {
        this.task = task;
        this.items = items;
    }

    public static Callable<Float> of(ChunkedBlobDownload task, List<String> items) {
        return new ChunkAssembler(task, items);
    }

    @Override public Float call() throws Exception {
        return task.assembleChunks(items);
    }
}
