/*
 * Shared Rx error callback that passes any Throwable to AccountSession.reportIoError;
 * redeemAccessCode uses it.
 */
package unnamed;

import rx.functions.Action1;

final class ErrorLogger2 implements Action1 {
  private static final ErrorLogger2 instance = new ErrorLogger2();

  private ErrorLogger2() {
  }

  public static Action1 create() {
    return instance;
  }

  @Override
  public void call(Object object) {
    AccountSession.reportIoError((Throwable) object);
  }
}
