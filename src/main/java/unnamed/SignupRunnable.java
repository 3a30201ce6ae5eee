/*
 * Queued work item carrying a signup's email and TrackingResponse; when run it calls applySignup,
 * which stores the email and tracking id and sets PENDING_SIGNUP on the local account.
 */
package unnamed;

final class SignupRunnable implements Runnable {
  private final AccountSession session;
  private final String email;
  private final TrackingResponse trackingResponse;

  private SignupRunnable(AccountSession session, String email, TrackingResponse trackingResponse) {
    this.session = session;
    this.email = email;
    this.trackingResponse = trackingResponse;
  }

  public static Runnable create(AccountSession session, String email, TrackingResponse trackingResponse) {
    return new SignupRunnable(session, email, trackingResponse);
  }

  @Override
  public void run() {
    session.applySignup(email, trackingResponse);
  }
}
