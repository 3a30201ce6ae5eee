/*
 * Singleton retry predicate for Rx retry: it passes the attempt count and error to
 * SingleBlobDownload.shouldRetryCount.
 */
package unnamed;

import rx.functions.Func2;

final class RetryPredicate implements Func2 {
  private static final RetryPredicate INSTANCE = new RetryPredicate();

  private RetryPredicate() {}

  public static Func2 get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object arg0, Object arg1) {
    return SingleBlobDownload.shouldRetryCount((Integer) arg0, (Throwable) arg1);
  }
}
