package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.github.ajalt.reprint.core.Reprint;
import com.github.ajalt.reprint.reactive.AuthenticationFailure;
import com.github.ajalt.reprint.reactive.RxReprint;
import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.base.widget.CircleProgressBar;
import com.galtetor.app.lockscreen.view.BaseLockScreenContainer;
import rx.Subscription;

/**
 * Lock screen that moves between fingerprint, PIN-entry, error and timed-lockout states. The
 * current state is held in lockScreenListener.
 */
public class FingerprintLockScreen extends BaseLockScreenContainer {
    boolean fingerprintEnabled = false;
    CharSequence pendingMessage = null;
    CharSequence errorMessage = null;
    private Point revealPoint;
    View.OnClickListener keyboardClickListener = new KeyboardButtonClickListener(this);
    final LockScreenState fingerprintNormal = new FingerprintNormalState(this);
    final LockScreenState fingerprintError = new FingerprintErrorState(this);
    final LockScreenState entryNormal = new EntryNormalState(this);
    final LockScreenState entryError = new EntryErrorState(this);
    final LockScreenState locked = new LockedState(this);
    private Subscription fingerprintSubscription;
    LockScreenSettings breakinStore;
    LockScreenFactory pinVerifier;
    LockType lockType;
    protected long lockStart;
    protected long lockUntil;
    protected int failedAttempts;
    private Runnable dismissCallback;
    final Animation shakeAnimation;
    CircleProgressBar progressBar;
    TextView timeoutText;

    /**
     * Uses the app-wide account and lock-screen settings, with no parent view.
     */
    public FingerprintLockScreen(Context context, LockType lockType) {
        this(context, lockType, new PinValidator(App.getAccount(), App.getLockScreenSettings()), null, App.getLockScreenSettings());
    }

    @Override
    protected boolean isFingerprintAvailable() {
        return false;
    }

    /**
     * The lockout window and failed-try count are read back from breakinStore, so a lockout
     * carries over when the screen is rebuilt.
     */
    public FingerprintLockScreen(Context context, LockType lockType, LockScreenFactory pinVerifier, ViewGroup parent, LockScreenSettings breakinStore) {
        super(context, lockType, parent);
        this.breakinStore = breakinStore;
        this.pinVerifier = pinVerifier;
        this.lockType = lockType;
        lockStart = this.breakinStore.getPinEntryLockTime();
        lockUntil = this.breakinStore.getPinEntryUnlockTime();
        failedAttempts = this.breakinStore.getPinEntryTries();
        mKeyboardButton.setOnClickListener(keyboardClickListener);
        getIconView().setOnLongClickListener(PinLongClickListener.create(this));
        mForgotPasswordButton.setOnClickListener(ForgotPasswordClickListener.create(this));
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
        // An unexpired lockout wins over everything. Fingerprint is chosen only if the setting,
        // the hardware and an enrolled print are all present.
        if (lockUntil > System.currentTimeMillis()) {
            lockScreenListener = locked;
        } else if (App.getLockScreenSettings().isFingerPinEnabled() && Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered()) {
            fingerprintEnabled = true;
            lockScreenListener = fingerprintNormal;
        } else {
            lockScreenListener = entryNormal;
        }
        // enter() is called directly because no earlier state exists to leave.
        lockScreenListener.enter();
    }

    boolean onLogoLongClick(View v) {
        if (dismissCallback != null) {
            dismissCallback.run();
        }

        return true;
    }

    void onForgotPasswordClick(View v) {
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    public void setDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * The null check keeps this to a single subscription. stopFingerprintListening clears the
     * field so a later call can subscribe again.
     */
    final void setupViews() {
        if (fingerprintSubscription == null) {
            // doOnError sits before retry, so every failure reaches handleFingerprintFailure, even
            // ones that are retried. observeOn makes the callback run on the main thread, where it
            // can touch views.
            fingerprintSubscription = RxReprint.authenticate()
                .doOnError(FingerprintErrorCallback.create(this))
                .retry(AuthFailureFilter.getInstance())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(FingerprintRetryCallback.create(this));
        }
    }

    /**
     * Each value from the subscription records a reveal origin, and through it calls
     * inputCallback.
     */
    void onFingerprintRetry(Integer numRetries) {
        computeRevealOrigin();
    }

    final void stopFingerprintListening() {
        if (fingerprintSubscription != null) {
            fingerprintSubscription.unsubscribe();
            fingerprintSubscription = null;
        }
    }

    /**
     * The cast assumes the stream only fails with AuthenticationFailure. Text in fail.errorMessage takes
     * priority over the reason-based message.
     */
    void handleFingerprintFailure(Throwable failure) {
        Logger.logError(failure, "handleFingerprintResult");
        AuthenticationFailure fail = (AuthenticationFailure) failure;
        CharSequence message = null;
        if (fail.errorMessage != null) {
            message = fail.errorMessage;
        } else {
            switch (fail.reason) {
                case NO_FINGERPRINTS_REGISTERED:
                    message = getFormattedString(R.string.pincode_fingerprint_not_enrolled);
                    break;
                case SENSOR_FAILED:
                    message = context.getString(R.string.pincode_fingerprint_sensor_failed);
                    break;
                case TIMEOUT:
                case LOCKED_OUT:
                    message = getFormattedString(R.string.pincode_fingerprint_locked);
                    break;
                case AUTHENTICATION_FAILED:
                    message = context.getString(R.string.pincode_fingerprint_not_recognized);
                default:
                    break;
            }
        }

        // When fail.fatal is set, fingerprint is switched off for good. The keyboard button then
        // hides, and the message is shown once in PIN entry. Otherwise the error state shows the
        // message and goes back to fingerprint after 3 s.
        if (fail.fatal) {
            stopFingerprintListening();
            fingerprintEnabled = false;
            pendingMessage = message;
            setLockScreenListener(entryNormal);
        } else {
            errorMessage = message;
            setLockScreenListener(fingerprintError);
        }
    }

    /**
     * This returns the full display size, not its centre. reveal halves it.
     */
    private Point getDisplayCenter() {
        Display display = getDefaultDisplay2();
        return getDisplaySize(display);
    }

    private Display getDefaultDisplay2() {
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = systemService.getDefaultDisplay();
        return display;
    }

    private Point getDisplaySize(Display display) {
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    public void reveal(final Runnable onReveal) {
        if (revealPoint == null) {
            // With no remembered origin, the reveal starts mid-screen. For example, 1080x1920
            // gives (540, 960).
            Point center = getDisplayCenter();
            startRevealAnimation(center.x / 2, center.y / 2, onReveal);
        } else {
            startRevealAnimation(revealPoint.x, revealPoint.y, onReveal);
        }
    }

    private void startRevealAnimation(int revealX, int revealY, Runnable onReveal) {
        // The stored try count is cleared before every reveal.
        breakinStore.setPinEntryTries(0);
        Animator anim = mMaskContainer.createRevealAnimator(revealX, revealY);
        anim.setDuration(200);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new RevealAnimatorListener(this, onReveal));
        anim.start();
    }

    /**
     * The origin depends on rotation and on the device check. For example, ROTATION_0 on 1080x1920
     * gives (540, 1920), or (540, 480) when isNexusDevice() is true.
     */
    private void computeRevealOrigin() {
        Display display = getDefaultDisplay2();
        Point point = getDisplaySize(display);
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                rememberRevealOrigin(DeviceUtils.isNexusDevice() ? point.x / 4 : point.x, point.y / 2, "");
                break;
            case Surface.ROTATION_180:
                rememberRevealOrigin(point.x / 2, DeviceUtils.isNexusDevice() ? point.y * 3 / 4 : 0, "");
                break;
            case Surface.ROTATION_270:
                rememberRevealOrigin(DeviceUtils.isNexusDevice() ? point.x * 3 / 4 : 0, point.y / 2, "");
                break;
            case Surface.ROTATION_0:
            default:
                rememberRevealOrigin(point.x / 2, DeviceUtils.isNexusDevice() ? point.y / 4 : point.y, "");
                break;
        }
    }

    /**
     * revealPoint must be set before inputCallback runs, so that a following reveal() uses it.
     */
    void rememberRevealOrigin(int x, int y, String pinEntry) {
        revealPoint = new Point(x, y);
        inputCallback.onInput(pinEntry);
    }
}
