/*
 * Rx success callback that hands the checked auth response to AccountSession.onAuthenticated,
 * which stores its body as the token and marks the account verified.
 */
package unnamed;

import retrofit2.Response;
import rx.functions.Action1;

final class AuthResponseHandler implements Action1 {
  private final AccountSession session;

  private AuthResponseHandler(AccountSession session) {
    this.session = session;
  }

  public static Action1 create(AccountSession session) {
    return new AuthResponseHandler(session);
  }

  @Override
  public void call(Object object) {
    session.onAuthenticated((Response) object);
  }
}
