/*
 * Rx success callback for signUp that keeps the signup email and passes it with the
 * TrackingResponse to onSignupResult, which queues the result.
 */
package unnamed;

import rx.functions.Action1;

final class SignupResultHandler implements Action1 {
  private final AccountSession session;
  private final String email;

  private SignupResultHandler(AccountSession session, String email) {
    this.session = session;
    this.email = email;
  }

  public static Action1 create(AccountSession session, String email) {
    return new SignupResultHandler(session, email);
  }

  @Override
  public void call(Object object) {
    session.onSignupResult(email, (TrackingResponse) object);
  }
}
