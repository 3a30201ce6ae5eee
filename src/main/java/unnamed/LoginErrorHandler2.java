package unnamed;

import java.io.IOException;

final class LoginErrorHandler2 implements htv {
  private static final LoginErrorHandler2 instance = new LoginErrorHandler2();

  private LoginErrorHandler2() {
  }

  public static htv create() {
    return instance;
  }

  /**
   * Only IO failures are logged and reported; other login errors are ignored here.
   */
  @Override
  public void call(Object object) {
    final Throwable t = (Throwable) object;
    if (t instanceof IOException) {
      ihv.b(t, "exception when initiating login, ");
      AccountSession.reportIoError(t);
    }
  }
}
