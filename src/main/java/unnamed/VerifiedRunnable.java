/*
 * Queued by AccountSession.onVerified to apply server credentials to a local account: it stores
 * the auth token and tracking id, clears the pending-login flag, sets VERIFIED, tracks
 * ACCOUNT_STATE_VERIFIED and finally clears the skipped-account-creation flag.
 */
package unnamed;

import com.galtetor.app.App;

final class VerifiedRunnable implements Runnable {
  private final LocalAccount localAccount;
  private final AuthCredentials credentials;

  private VerifiedRunnable(LocalAccount localAccount, AuthCredentials credentials) {
    this.localAccount = localAccount;
    this.credentials = credentials;
  }

  public static Runnable create(LocalAccount localAccount, AuthCredentials credentials) {
    return new VerifiedRunnable(localAccount, credentials);
  }

  @Override
  public void run() {
    localAccount.setAuthToken(credentials.getAuthToken());
    localAccount.setAccountTrackingId(credentials.getTrackingId());
    localAccount.setPendingLogin(false);
    localAccount.setState(AccountState.VERIFIED);
    App.getAnalytics().track("ACCOUNT_STATE_VERIFIED");
    localAccount.setSkippedAccountCreation(false);
  }
}
