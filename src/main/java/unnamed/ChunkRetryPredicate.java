/*
 * Retry rule for chunk downloads. Rx passes the attempt count and the error, and the download is
 * retried while the count is below 2 and the error is not a 404. The first failure (count 1) is
 * retried; the second (count 2) gives up.
 */
package unnamed;

import com.galtetor.core.manifests.io.Response404Exception;
import rx.functions.Func2;

final class ChunkRetryPredicate implements Func2 {
    private static final ChunkRetryPredicate INSTANCE = new ChunkRetryPredicate();

    private ChunkRetryPredicate() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object retryCount, Object throwable) {
        return (Integer) retryCount < 2 && !(throwable instanceof Response404Exception);
    }
}
