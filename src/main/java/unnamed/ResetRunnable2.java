package unnamed;

final class ResetRunnable2 implements Runnable {
  private final AccountSession session;

  private ResetRunnable2(AccountSession session) {
    this.session = session;
  }

  public static Runnable create(AccountSession session) {
    return new ResetRunnable2(session);
  }

  /**
   * Runs the soft trial reset; AccountSession.refreshAccountAsync posts this.
   */
  @Override
  public void run() {
    session.resetAccountStateLocal();
  }
}
