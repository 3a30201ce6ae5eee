package unnamed;

import retrofit2.Response;

final class AuthResponseHandler implements htv {
  private final AccountSession session;

  private AuthResponseHandler(AccountSession session) {
    this.session = session;
  }

  public static htv create(AccountSession session) {
    return new AuthResponseHandler(session);
  }

  /**
   * Hands the successful response to the session, which makes its body the new auth token.
   */
  @Override
  public void call(Object object) {
    session.onAuthenticated((Response) object);
  }
}
