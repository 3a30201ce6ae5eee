package unnamed;

final class AuthErrorHandler implements htv {
  private final AccountSession session;

  private AuthErrorHandler(AccountSession session) {
    this.session = session;
  }

  public static htv create(AccountSession session) {
    return new AuthErrorHandler(session);
  }

  /**
   * Forwards authenticateWithCode errors to the session for reporting and the 451 check.
   */
  @Override
  public void call(Object object) {
    session.handleAuthError((Throwable) object);
  }
}
