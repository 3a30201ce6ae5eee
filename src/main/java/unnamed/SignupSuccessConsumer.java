package unnamed;

import rx.functions.Action1;

/**
 * Rx action that reports any value from the sign-up stream to SignupMigration.onSignUpSuccess,
 * which sets its flag to true.
 */
final class SignupSuccessConsumer implements Action1<Object> {
  private final SignupMigration signup;

  private SignupSuccessConsumer(SignupMigration signup) {
    this.signup = signup;
  }

  public static Action1<Object> create(SignupMigration signup) {
    return new SignupSuccessConsumer(signup);
  }

  @Override public void call(Object response) {
    signup.onSignUpSuccess(response);
  }
}
