/*
 * Runnable given to the lock door as its dismiss callback; running it calls startPasswordReset on
 * the owning activity.
 */
package unnamed;

final class ResetPasswordRunnable implements Runnable {
    private final BaseLockActivity activity;

    private ResetPasswordRunnable(BaseLockActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseLockActivity activity) {
        return new ResetPasswordRunnable(activity);
    }

    @Override
    public void run() {
        activity.startPasswordReset();
    }
}
