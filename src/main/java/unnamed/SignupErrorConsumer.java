/*
 * Rx error action that passes any Throwable from the sign-up stream to
 * SignupMigration.onSignUpError, which sets its flag to false.
 */
package unnamed;

import rx.functions.Action1;

final class SignupErrorConsumer implements Action1<Throwable> {
  private final SignupMigration signup;

  private SignupErrorConsumer(SignupMigration signup) {
    this.signup = signup;
  }

  public static Action1<Throwable> create(SignupMigration signup) {
    return new SignupErrorConsumer(signup);
  }

  @Override public void call(Throwable throwable) {
    signup.onSignUpError(throwable);
  }
}
