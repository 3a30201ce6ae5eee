/*
 * Rx error callback for authenticateWithCode that forwards the Throwable to
 * AccountSession.handleAuthError, which reports it and logs out on 451.
 */
package unnamed;

import rx.functions.Action1;

final class AuthErrorHandler implements Action1 {
  private final AccountSession session;

  private AuthErrorHandler(AccountSession session) {
    this.session = session;
  }

  public static Action1 create(AccountSession session) {
    return new AuthErrorHandler(session);
  }

  @Override
  public void call(Object object) {
    session.handleAuthError((Throwable) object);
  }
}
