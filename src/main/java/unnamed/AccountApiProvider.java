package unnamed;

final class AccountApiProvider implements hua {
  private final AccountSession session;

  private AccountApiProvider(AccountSession session) {
    this.session = session;
  }

  public static hua create(AccountSession session) {
    return new AccountApiProvider(session);
  }

  /**
   * Builds a new authenticated API from the session's current app id, key and token.
   */
  @Override
  public Object call() {
    return session.createAuthenticatedAccountApi();
  }
}
