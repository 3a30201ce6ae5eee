/*
 * OnSubscribe that looks for an already downloaded chunk file. emitLocalChunk emits the file's
 * length if it is a non-empty file, deletes an empty or non-file entry, and always completes, so
 * fetchChunk's concat falls through to a network download when nothing is emitted.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

final class LocalChunkEmitter implements Observable.OnSubscribe {
    private final ChunkedBlobDownload task;
    private final String chunkHash;

    private LocalChunkEmitter(ChunkedBlobDownload task, String chunkHash) {
        this.task = task;
        this.chunkHash = chunkHash;
    }

    public static Observable.OnSubscribe of(ChunkedBlobDownload task, String chunkHash) {
        return new LocalChunkEmitter(task, chunkHash);
    }

    @Override public void call(Object subscriber) {
        task.emitLocalChunk(chunkHash, (Subscriber) subscriber);
    }
}
