/*
 * Turns the running total of downloaded bytes into a fraction of the record's size. For example,
 * 250 of 1000 bytes gives 0.25, and a non-positive size yields 0.
 */
package unnamed;

import rx.functions.Func1;

final class ProgressMapper implements Func1 {
    private final ChunkedBlobDownload task;

    private ProgressMapper(ChunkedBlobDownload task) {
        this.task = task;
    }

    public static Func1 of(ChunkedBlobDownload task) {
        return new ProgressMapper(task);
    }

    @Override public Object call(Object chunkLength) {
        return task.toProgress((Long) chunkLength);
    }
}
