/*
 * Shared Rx error callback for signUp that forwards only IOExceptions to
 * AccountSession.reportIoError and ignores other errors.
 */
package unnamed;

import java.io.IOException;
import rx.functions.Action1;

final class IoErrorHandler implements Action1 {
  private static final IoErrorHandler instance = new IoErrorHandler();

  private IoErrorHandler() {
  }

  public static Action1 create() {
    return instance;
  }

  @Override
  public void call(Object object) {
    Throwable t = (Throwable) object;
    if (t instanceof IOException) {
      AccountSession.reportIoError(t);
    }
  }
}
