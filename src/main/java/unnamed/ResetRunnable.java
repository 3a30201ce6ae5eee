/*
 * A Runnable that carries one AccountSession and calls its resetAccountStateLocal when run; create
 * is the only way to build one.
 */
package unnamed;

final class ResetRunnable implements Runnable {
  private final AccountSession session;

  private ResetRunnable(AccountSession session) {
    this.session = session;
  }

  public static Runnable create(AccountSession session) {
    return new ResetRunnable(session);
  }

  /**
   * Runs the soft trial reset; AccountSession.refreshAccountAsync posts this.
   */
  @Override
  public void run() {
    session.resetAccountStateLocal();
  }
}
