/*
 * Decides on every resume whether to cover the activity with a lock screen overlay window, and
 * removes that overlay on unlock. Lock state lives in static fields shared by all instances.
 * lockRequired is re-armed after each resume and cleared by launching another activity, by
 * finishing or by a configuration change, so moving between these activities does not prompt
 * again. lockShowing also serves as the monitor guarding overlay changes. showLockScreen picks the
 * door view, adds it through showContainer, starts the hidden camera and logs the view;
 * LockScreenCallbacks handles PIN results and calls back into reset, onUnlocked and resolveMode.
 */
package unnamed;

import com.galtetor.app.R;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.galtetor.app.App;
import com.galtetor.app.base.utilities.Arguments;
import com.galtetor.app.lockscreen.view.BaseLockScreenContainer;
import com.galtetor.app.lockscreen.view.PasswordResetActivity;
import com.galtetor.app.lockscreen.view.SecretDoorView;
import com.galtetor.app.main.view.NoStoragePermissionActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import android.support.v4.content.ContextCompat;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Automatically shows a lock screen if we haven't been recently used.
 */
public abstract class BaseLockActivity extends ThemedActivity implements ArgumentsHolder {
    /**
     * Starts true, so the first resume in a process shows the lock unless the grace window
     * applies. It is shared by every instance, and onResume sets it back to true after each check.
     */
    private static final AtomicBoolean lockRequired = new AtomicBoolean(true);
    // True if we onResume was called at least once without onPause since the last lock reset
    private static final AtomicBoolean resumed = new AtomicBoolean(false);
    /**
     * Also the monitor for the synchronized blocks here that show, reset or test the lock.
     */
    private static final AtomicBoolean lockShowing = new AtomicBoolean(false);
    /**
     * Wall-clock milliseconds of the last unlock or leave hint, written by LockScreenCallbacks and
     * setLastUnlockTime and read by isWithinUnlockGrace. The initial 0 lies far outside the 30
     * second window.
     */
    protected static long lastUnlockTime = 0;

    private Arguments arguments;
    private View lockView;
    /**
     * The door whose input callback reset detaches; LockScreenCallbacks checks its type to choose
     * between the reveal animation and an immediate reset.
     */
    BaseLockScreenContainer lockContainer;
    /**
     * Hidden camera for the current lock screen. It is created in showLockScreen and released and
     * nulled on pause, on stop and on a correct PIN.
     */
    HiddenCameraController surfaceRenderer;
    /**
     * One callback object shared by whichever door is shown, so PIN results arrive at this
     * activity.
     */
    private PinCreateCallback lockCallbacks = new LockScreenCallbacks(this);
    /**
     * Becomes true on the first resume that passes the permission check; onStop needs it so a
     * configuration change before any such resume does not clear the lock.
     */
    private boolean wasResumed = false;
    /**
     * Created once in onCreate, registered on each resume past the permission check and
     * unregistered on each pause.
     */
    private FaceDownLockSession pinLifecycle;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        pinLifecycle = FaceDownDetector.createSession(this);

        // Built from the intent and the saved state, so getArgument must not be called before
        // onCreate.
        arguments = new Arguments(this, icicle);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without storage permission the lock decision is skipped and a permission screen is
        // started instead. lockRequired, wasResumed and the face-down session are left as they
        // were.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            startActivity(NoStoragePermissionActivity.createIntent(this));
        } else {
            // Unlock directly if the grace window applies, or if the screen is on and an earlier
            // step cleared lockRequired; launching another of these activities clears it, for
            // example, so the new one opens without a prompt. Otherwise, including a screen-off
            // resume outside the grace window, the lock is shown.
            if ((isWithinUnlockGrace(App.getAccount(), App.getMediaSync())) ||
                    (LockManager.isScreenOn() && !lockRequired.get())) {
                // Removes any overlay left from before, then hands control to the subclass through
                // onUnlocked.
                reset();
                onUnlocked();
            } else {
                Timber.d("Locking because %s %s", !LockManager.isScreenOn() ? "screen was off" : "",
                        lockRequired.get() ? "lock is set" : "");
                showLockScreen();
            }
            // Re-arms the lock after every check, so the next resume prompts unless something
            // clears it first.
            lockRequired.set(true);
            resumed.set(true);
            pinLifecycle.register();
            wasResumed = true;
        }
    }

    // Subclasses override this instead of onResume.
    protected void onUnlocked() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the hidden camera while the activity is in the background; showLockScreen
        // builds a new one the next time it runs.
        if (null != surfaceRenderer) {
            surfaceRenderer.schedulePendingAction(null);
            surfaceRenderer = null;
        }

        resumed.set(false);
        pinLifecycle.unregister();
    }

    @Override
    public void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        // Copies the arguments into the saved state, so a recreated activity gets the same values
        // from getArgument.
        arguments.copyTo(b);
    }

    @Override
    protected void onStop() {
        // Don't require a lock after a configuration change of a resumed activity while no lock is showing.
        if (isChangingConfigurations() && !lockShowing.get() && wasResumed) {
            lockRequired.set(false);
        }
        super.onStop();
        if (null != surfaceRenderer) {
            surfaceRenderer.schedulePendingAction(null);
            surfaceRenderer = null;
        }
    }

    @Override
    public void finish() {
        // Clearing before finishing lets the activity underneath resume without a prompt. It has
        // no effect while the lock is showing.
        clearLockRequired();
        super.finish();
    }

    // This is a hint that we are about to background. We should prep for lock on return.
    @Override
    public void onUserLeaveHint() {
        if (!lockShowing.get()) {
            // Recording the leave time starts the 30 second window checked by isWithinUnlockGrace,
            // so a quick return with PIN timeout enabled skips the lock. Nothing is recorded while
            // the lock is up.
            setLastUnlockTime(System.currentTimeMillis());
        }
    }

    public void showLockScreen() {
        synchronized (lockShowing) {
            // Each lock screen display counts as one app open in the SharedPrefs counter.
            SharedPrefs.incrementAppOpenCount(this);
            FingerprintLockScreen currentDoor;
            SecretDoorPrefs secretDoorPrefs = new SecretDoorPrefs(this, App.getAccount());
            LockType lockType = App.getMediaSync().getLockType();
            // With the secret door enabled, the overlay is the secret door view and its inner
            // content is the door that takes the PIN. Otherwise the fingerprint screen is both.
            if (secretDoorPrefs.isSecretDoorEnabled()) {
                SecretDoorView secretDoor = new SecretDoorView(this, lockType);
                secretDoor.setListener(lockCallbacks);
                currentDoor = secretDoor.getDoorContent();
                showContainer(secretDoor.getView(), currentDoor);
            } else {
                FingerprintLockScreen defaultDoor = new FingerprintLockScreen(this, lockType);
                defaultDoor.setInputCallback(lockCallbacks);
                currentDoor = defaultDoor;
                showContainer(defaultDoor.getRootView(), defaultDoor);
            }

            // Must follow showContainer, because showContainer calls reset, which sets lockShowing
            // back to false.
            lockShowing.set(true);
            // Dismissing the door starts the password reset flow through startPasswordReset.
            currentDoor.setDismissCallback(ResetPasswordRunnable.create(this));

            // The camera is bound to the SurfaceView with id hidden_surface inside the door's root
            // view; onPinMismatch later starts it and captures.
            surfaceRenderer =
                    new HiddenCameraController(this, (SurfaceView) currentDoor.getRootView().findViewById(R.id.hidden_surface));
            surfaceRenderer.enablePreview();

            RemoteConfigClient client = App.getFeatureFlags();
            // The config fetch runs on the io scheduler, and the subscription then runs
            // TrackingCall, which reports through recordLockEvent.
            client.fetchConfig(this)
                    .subscribeOn(Schedulers.io())
                    .subscribe(TrackingCall.create(this, client));
            App.getAnalytics().track("VIEW_PIN_SCREEN");
        }
    }

    void startPasswordReset() {
        launchActivity(PasswordResetActivity.createIntent(this));
    }

    void recordLockEvent(RemoteConfigClient client) {
        // Reports the config cached on this device by the fetch, read through loadCachedConfig.
        MediaAnalytics.trackSwitchboard(App.getAnalytics(), client.loadCachedConfig(this));
    }

    /**
     * Adds container as a window over this activity and keeps door as lockContainer for the
     * callbacks. Callers set lockShowing themselves.
     */
    public void showContainer(View container, BaseLockScreenContainer door) {
        synchronized (lockShowing) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // An application window anchored at the top-left corner and matching the parent in
            // both directions covers the whole activity. FLAG_NOT_FOCUSABLE keeps key input focus
            // off the overlay.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.gravity = Gravity.START | Gravity.TOP;
            params.x = 0;
            params.y = 0;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            // Removes any overlay already attached, so repeated calls leave a single lock view.
            reset();

            lockView = container;
            lockView.setId(R.id.lock_screen);
            lockContainer = door;

            // The isFinishing check skips adding a window to an activity that is already going
            // away.
            synchronized (this) {
                if (!isFinishing()) {
                    try {
                        wm.addView(lockView, params);
                    } catch (WindowManager.BadTokenException e) {
                    }
                }
            }
        }
    }

    // Reset the lock
    public void reset() {
        synchronized (lockShowing) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            // Any exception from removal, such as when no view was ever added, is ignored, so
            // reset can be called whether or not an overlay exists. lockShowing ends up false
            // either way.
            try {
                // Remove callbacks before removing the lock view
                if (null != lockContainer) {
                    lockContainer.setInputCallback(null);
                }
                wm.removeView(lockView);
            } catch (Throwable e) {
            }
            lockShowing.set(false);
        }
    }

    /**
     * Get an argument that was passed into this Activity via an Intent or a restart.
     *
     * @param name the name of the argument
     * @return the value of the argument
     */
    public <T> T getArgument(final String name) {
        return arguments.getArgument(name);
    }

    /**
     * Get an argument that was passed into this Activity via an Intent or a restart.
     *
     * @param name         the name of the argument
     * @param defaultValue a default value to return
     * @return the value of the argument, or the default value if the argument was not passed
     */
    public <T> T getArgument(final String name, final T defaultValue) {
        return arguments.getArgumentOrDefault(name, defaultValue);
    }

    public void launchActivity(final Intent intent) {
        // Clears the flag first, so the launched activity, if it is also a BaseLockActivity,
        // resumes without a prompt. While the lock is showing the clear is ignored.
        clearLockRequired();
        super.startActivity(intent);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        clearLockRequired();
        super.startActivityForResult(intent, requestCode);
    }

    public static boolean isLockShowing() {
        synchronized (lockShowing) {
            return lockShowing.get();
        }
    }

    /*
     * Disable any lock required. This is important to chain so we don't get a prompt when switching
     * into another activity.
     */
    public static void clearLockRequired() {
        clearLockRequiredIf(false);
    }

    /**
     * force clears lockRequired even while the lock is showing; without force the call has no
     * effect in that state.
     */
    public static void clearLockRequiredIf(boolean force) {
        synchronized (lockShowing) {
            if (force || !lockShowing.get()) {
                lockRequired.set(false);
            }
        }
    }

    /*
     * Set lock required if we are not currently showing the lock screen, else ignored.
     */
    public static void setLockRequiredIfHidden() {
        synchronized (lockShowing) {
            if (!lockShowing.get()) {
                lockRequired.set(true);
            }
        }
    }

    public static boolean isWithinUnlockGrace(AccountSession account, PinPrefs prefs) {
        // All three must hold. With the PIN_TIMEOUT feature and the timeout preference on, a last
        // unlock 20000 ms ago gives 20000 <= 30000 and skips the lock, while 45000 ms ago locks.
        return account.hasFeature(Feature.PIN_TIMEOUT) &&
                prefs.isPinTimeout() &&
                (System.currentTimeMillis() - lastUnlockTime) <= 30000;
    }

    public static void setLastUnlockTime(long lastUnlockTime) {
        BaseLockActivity.lastUnlockTime = lastUnlockTime;
    }

    /**
     * Returns the manifest type to switch to after a correct PIN, or null to stay on the active
     * one; the FAMILY_VAULT kind always yields null. Otherwise the target is FAKE only when the
     * account has FAKE_PIN, the fake PIN is enabled and pin equals the fake master password, else
     * PRIMARY. Entering the fake password while PRIMARY is active returns FAKE, and the normal PIN
     * while FAKE is active returns PRIMARY.
     */
    MediaManifestType resolveMode(String pin) {
        MediaManifestType requestedMode = null;
        if (AlbumKindResolver.getKind() != AppType.FAMILY_VAULT) {
            AccountSession account = App.getAccount();
            PinPrefs pinPrefs = App.getMediaSync();
            MediaManifestType activeMode = App.getManifestRepo().getManifestType();
            MediaManifestType mode = MediaManifestType.PRIMARY;
            if (account.hasFeature(Feature.FAKE_PIN) && pinPrefs.isFakePinEnabled() && pin.equals(pinPrefs.getFakeMasterPassword())) {
                mode = MediaManifestType.FAKE;
            }
            if (mode != activeMode) {
                requestedMode = mode;
            }
        }
        return requestedMode;
    }
}
