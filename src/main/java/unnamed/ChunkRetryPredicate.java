package unnamed;

import com.galtetor.core.manifests.io.Response404Exception;

final class ChunkRetryPredicate implements huc {
    private static final ChunkRetryPredicate INSTANCE = new ChunkRetryPredicate();

    private ChunkRetryPredicate() {
    }

    public static huc getInstance() {
        return INSTANCE;
    }

    @Override public Object a(Object retryCount, Object throwable) {
        // Retries only while the count is below 2 and the error is not a 404.
        return (Integer) retryCount < 2 && !(throwable instanceof Response404Exception);
    }
}
