/*
 * A Future that is already complete and has no result. cancel always fails because the work is
 * done, isDone is always true, and both get forms return null at once without blocking or looking
 * at the timeout.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The future of work that already ran to completion on the caller's thread; it has no result.
 */
final class DefaultFuture implements Future<Object> {

  @Override public boolean cancel(boolean mayInterruptIfRunning) {
    return false;
  }

  @Override public boolean isCancelled() {
    return false;
  }

  @Override public boolean isDone() {
    return true;
  }

  @Override public Object get() {
    return null;
  }

  @Override public Object get(long timeout, TimeUnit unit) {
    return null;
  }
}
