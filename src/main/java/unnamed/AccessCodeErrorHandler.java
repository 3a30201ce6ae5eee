/*
 * Rx error callback that passes the failed request's Throwable to
 * AccountSession.handleAccessCodeError, which reports it and may log the user out.
 */
package unnamed;

import rx.functions.Action1;

final class AccessCodeErrorHandler implements Action1 {
  private final AccountSession session;

  private AccessCodeErrorHandler(AccountSession session) {
    this.session = session;
  }

  public static Action1 create(AccountSession session) {
    return new AccessCodeErrorHandler(session);
  }

  @Override
  public void call(Object object) {
    session.handleAccessCodeError((Throwable) object);
  }
}
