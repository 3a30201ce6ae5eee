/*
 * Runs a subclass's execute and calls it again when it fails with one of the listed exception
 * classes. runWithRetry returns the first successful result and rethrows any other failure at
 * once. After the attempts are used up, it rethrows the last failure.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class RetryTask<T> {
    private final int maxRetries;
    private Set<Class<? extends Throwable>> retryableExceptions;

    /**
     * maxRetries caps the total number of execute calls, not the extra ones: with 3, execute runs
     * at most three times. Negative values are rejected here.
     */
    public RetryTask(final int maxRetries, final Class<? extends Throwable>... exceptionsToRetry) {
        if (maxRetries < 0) {
            throw new IllegalArgumentException("You cant retry negative times");
        }
        this.maxRetries = maxRetries;
        retryableExceptions = new HashSet<>();
        retryableExceptions.addAll(Arrays.asList(exceptionsToRetry));
    }

    public T runWithRetry() throws Throwable {
        Throwable lastException = null;
        int retryCount = 0;
        while (retryCount++ < this.maxRetries) {
            try {
                return execute();
            } catch (Throwable t) {
                lastException = t;
                if (!shouldRetry(t)) {
                    throw t;
                }
            }
        }
        throw lastException;
    }

    /**
     * Matches the exact class only, so a subclass of a listed exception is rethrown at once;
     * subclasses may override this to widen the match.
     */
    protected boolean shouldRetry(final Throwable t) {
        return retryableExceptions.contains(t.getClass());
    }

    public abstract T execute() throws Throwable;
}
