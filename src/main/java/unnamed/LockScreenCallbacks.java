/*
 * Receives the lock door's PIN results for one BaseLockActivity and drives what follows. A correct
 * PIN records the unlock time, releases the hidden camera and asks resolveMode whether the
 * manifest type must change. Without a change the fingerprint door plays its reveal and
 * ShowLockRunnable later calls dismissLock; with a change the type is switched and MainActivity is
 * relaunched. A wrong PIN starts the camera and captures with an EventLogger, and cancelling
 * leaves for the home screen.
 */
package unnamed;

import android.content.Intent;

import com.galtetor.app.App;
import com.galtetor.app.main.view.MainActivity;

class LockScreenCallbacks implements PinCreateCallback {

    final BaseLockActivity activity;

    LockScreenCallbacks(BaseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPinCreated(final String pin) {
        App.clearPendingKeys();

        BaseLockActivity.lastUnlockTime = System.currentTimeMillis();
        LockManager.markUnlocked();
        if (activity.surfaceRenderer != null) {
            activity.surfaceRenderer.schedulePendingAction(null);
            activity.surfaceRenderer = null;
        }

        MediaManifestType requestedMode = activity.resolveMode(pin);

        if (activity.lockContainer instanceof FingerprintLockScreen) {
            if (null == requestedMode) {
                ((FingerprintLockScreen) activity.lockContainer).reveal(ShowLockRunnable.create(this));
            } else {
                App.getManifestRepo().setManifestType(requestedMode);
                Intent intent = MainActivity.createLaunchIntent(activity);
                activity.finish();
                // The lock is still showing here, so the clears done by finish and launchActivity
                // are ignored; only this forced clear lets MainActivity open without a prompt.
                BaseLockActivity.clearLockRequiredIf(true);
                activity.launchActivity(intent);
                // Zero animations make the relaunch into MainActivity appear without a transition.
                activity.overridePendingTransition(0, 0);
            }
        } else {
            activity.reset();
            activity.onUnlocked();
        }
    }

    void dismissLock() {
        activity.reset();
        activity.onUnlocked();
    }

    @Override
    public void onPinMismatch(final String pin) {
        if (activity.surfaceRenderer != null) {
            activity.surfaceRenderer.startCamera();
            activity.surfaceRenderer.capture(new EventLogger(pin));
        }
    }

    @Override
    public void onCancelled() {
        if (activity.surfaceRenderer != null) {
            activity.surfaceRenderer.schedulePendingAction(null);
            activity.surfaceRenderer = null;
        }

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
        BaseLockActivity.clearLockRequired();
    }
}
