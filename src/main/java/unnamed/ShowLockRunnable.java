/*
 * Runnable passed to FingerprintLockScreen.reveal after a correct PIN; running it calls
 * dismissLock, which removes the overlay and runs onUnlocked.
 */
package unnamed;

final class ShowLockRunnable implements Runnable {
    private final LockScreenCallbacks callbacks;

    private ShowLockRunnable(LockScreenCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public static Runnable create(LockScreenCallbacks callbacks) {
        return new ShowLockRunnable(callbacks);
    }

    @Override
    public void run() {
        callbacks.dismissLock();
    }
}
