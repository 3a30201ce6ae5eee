/*
 * Deferred factory: each call has the session build a new AuthenticatedAccountApi from the current
 * app id, private key and auth token.
 */
package unnamed;

import rx.functions.Func0;

final class AccountApiProvider implements Func0 {
  private final AccountSession session;

  private AccountApiProvider(AccountSession session) {
    this.session = session;
  }

  public static Func0 create(AccountSession session) {
    return new AccountApiProvider(session);
  }

  @Override
  public Object call() {
    return session.createAuthenticatedAccountApi();
  }
}
