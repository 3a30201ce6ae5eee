/*
 * Deferred factory: each call has the session build a new SignupApi from the shared HTTP client,
 * app id and private key.
 */
package unnamed;

import rx.functions.Func0;

final class SignupApiProvider implements Func0 {
  private final AccountSession session;

  private SignupApiProvider(AccountSession session) {
    this.session = session;
  }

  public static Func0 create(AccountSession session) {
    return new SignupApiProvider(session);
  }

  @Override
  public Object call() {
    return session.createSignupApi();
  }
}
