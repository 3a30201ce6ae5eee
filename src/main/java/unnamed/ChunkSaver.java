/*
 * Per-chunk Action1 that writes a validated chunk's bytes into the working directory under its
 * hash. It runs in doOnNext after retry, so only bytes that passed validation are stored, and a
 * write failure throws into the stream.
 */
package unnamed;

import rx.functions.Action1;

final class ChunkSaver implements Action1 {
    private final ChunkedBlobDownload task;
    private final String chunkHash;

    private ChunkSaver(ChunkedBlobDownload task, String chunkHash) {
        this.task = task;
        this.chunkHash = chunkHash;
    }

    public static Action1 of(ChunkedBlobDownload task, String chunkHash) {
        return new ChunkSaver(task, chunkHash);
    }

    @Override public void call(Object bytes) {
        task.storeChunk(chunkHash, (byte[]) bytes);
    }
}
