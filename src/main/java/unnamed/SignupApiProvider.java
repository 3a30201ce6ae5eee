package unnamed;

final class SignupApiProvider implements hua {
  private final AccountSession session;

  private SignupApiProvider(AccountSession session) {
    this.session = session;
  }

  public static hua create(AccountSession session) {
    return new SignupApiProvider(session);
  }

  /**
   * Builds a new SignupApi from the session on every call.
   */
  @Override
  public Object call() {
    return session.createSignupApi();
  }
}
