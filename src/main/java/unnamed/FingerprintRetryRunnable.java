/*
 * Delayed task that FingerprintErrorState schedules three seconds after entry; running it switches
 * back to fingerprint normal so the sensor prompt returns.
 */
package unnamed;

final class FingerprintRetryRunnable implements Runnable {
    private final FingerprintErrorState state;

    private FingerprintRetryRunnable(FingerprintErrorState state) {
        this.state = state;
    }

    public static Runnable create(FingerprintErrorState state) {
        return new FingerprintRetryRunnable(state);
    }

    @Override
    public void run() {
        state.returnToNormal();
    }
}
