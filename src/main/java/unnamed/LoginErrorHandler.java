/*
 * Shared error callback for login requests: create() always returns the same stateless instance,
 * so one handler serves every subscription.
 */
package unnamed;

import java.io.IOException;
import rx.functions.Action1;
import timber.log.Timber;

final class LoginErrorHandler implements Action1 {
  private static final LoginErrorHandler instance = new LoginErrorHandler();

  private LoginErrorHandler() {
  }

  public static Action1 create() {
    return instance;
  }

  /**
   * Only IO failures are logged and reported; other login errors are ignored here.
   */
  @Override
  public void call(Object object) {
    // The cast throws ClassCastException if anything other than a Throwable is passed.
    final Throwable t = (Throwable) object;
    if (t instanceof IOException) {
      Timber.d(t, "exception when initiating login, ");
      AccountSession.reportIoError(t);
    }
  }
}
