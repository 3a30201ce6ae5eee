/*
 * Runnable, run by refreshAccount on AppExecutors, that calls resetAccountState to end the trial
 * and record an upsell downgrade.
 */
package unnamed;

final class LogoutRunnable implements Runnable {
  private final AccountSession session;

  private LogoutRunnable(AccountSession session) {
    this.session = session;
  }

  public static Runnable create(AccountSession session) {
    return new LogoutRunnable(session);
  }

  @Override
  public void run() {
    session.resetAccountState();
  }
}
