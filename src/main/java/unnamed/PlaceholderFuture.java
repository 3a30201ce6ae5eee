/*
 * A Future that is done and cancelled from the start, standing in for work that never ran.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The future of work that was never scheduled (the handler refused the post): it counts as
 * cancelled.
 */
final class PlaceholderFuture implements Future<Object> {

  @Override public boolean cancel(boolean mayInterruptIfRunning) {
    // Nothing is left to cancel, since the future already counts as cancelled and done.
    return false;
  }

  @Override public boolean isCancelled() {
    return true;
  }

  @Override public boolean isDone() {
    return true;
  }

  @Override public Object get() {
    // As with any cancelled Future, asking for the result throws CancellationException, with or
    // without a timeout.
    throw new CancellationException("never scheduled");
  }

  @Override public Object get(long timeout, TimeUnit unit) {
    throw new CancellationException("never scheduled");
  }
}
