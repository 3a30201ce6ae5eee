/*
 * Chains into the handler it replaces, so installing it adds crash recording without changing what
 * finally happens to the thread.
 */
package unnamed;

import com.galtetor.app.App;

/**
 * Records an uncaught exception (the crash time, which the review hint reads, and an analytics
 * event), then hands it to the handler that was installed before.
 */
public class AnalyticsCrashHandler implements Thread.UncaughtExceptionHandler {
  private final Analytics analytics;
  private final Thread.UncaughtExceptionHandler next;

  public AnalyticsCrashHandler(Analytics analytics, Thread.UncaughtExceptionHandler next) {
    this.analytics = analytics;
    this.next = next;
  }

  @Override public void uncaughtException(Thread thread, Throwable throwable) {
    // Recording runs before delegating because the next handler may end the process.
    try {
      SharedPrefs.recordCrash(App.getInstance());
      analytics.track("APP_CRASH", "exception", throwable.getClass().getName());
    } catch (Throwable ignored) {
      // Recording must never hide the original crash.
    }
    // With no previous handler, the exception stops here once it has been recorded.
    if (next != null) {
      next.uncaughtException(thread, throwable);
    }
  }
}
