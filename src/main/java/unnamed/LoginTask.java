/*
 * Deferred login step. It captures an account together with its new auth token and tracking id,
 * and when the account component's queue runs it, it applies them through applyLogin.
 */
package unnamed;

/* package */final class LoginTask implements Runnable {
    private final LocalAccount account;
    private final String authToken;
    private final String trackingId;

    private LoginTask(final LocalAccount account,
                      final String authToken,
                      final String trackingId) {
        this.account = account;
        this.authToken = authToken;
        this.trackingId = trackingId;
    }

    /**
     * Returns the plain Runnable type, so callers only need to hand it to the queue.
     */
    public static Runnable of(final LocalAccount account,
                              final String authToken,
                              final String trackingId) {
        return new LoginTask(account, authToken, trackingId);
    }

    @Override
    public void run() {
        this.account.applyLogin(authToken, trackingId);
    }
}
