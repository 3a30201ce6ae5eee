/*
 * Shared stateless Action1 that logs every failed chunk download attempt under the downloadChunk
 * tag, before the retry predicate decides whether to try again.
 */
package unnamed;

import rx.functions.Action1;
import timber.log.Timber;

final class ChunkErrorLogger implements Action1 {
    private static final ChunkErrorLogger INSTANCE = new ChunkErrorLogger();

    private ChunkErrorLogger() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override public void call(Object throwable) {
        Timber.e((Throwable) throwable, "downloadChunk");
    }
}
