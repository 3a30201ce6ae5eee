/*
 * Drives the PIN reminder and reset flow for a LockScreenListener view. The constructor picks an
 * AuthProvider from the account state. submitReminder asks that provider to enroll the email, and
 * submitReset asks it to verify the entered code. Both requests run on an IO thread and deliver
 * their results on the main thread. There the success and error actions call back into the
 * package-private handlers, which update the view and the resetting flag in PinPrefs.
 */
package unnamed;

import com.galtetor.app.R;
import android.app.Activity;
import android.text.TextUtils;

import com.galtetor.app.App;
import com.galtetor.app.lockscreen.view.PasswordSetActivity;
import com.galtetor.core.account.api.ApiException;

import java.io.IOException;
import java.util.concurrent.TimeoutException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class PinReminderPresenter {
    private final LockScreenListener view;
    private final AuthProvider pinSource;
    private final PinPrefs settings;
    private final Activity activity;
    private final AccountSession accountManager;

    /**
     * Takes the account and the settings from App.
     */
    public PinReminderPresenter(final Activity activity, final LockScreenListener view) {
        this(activity, view, App.getAccount(), App.getMediaSync());
    }

    public PinReminderPresenter(final Activity activity, final LockScreenListener view,
                                final AccountSession accountManager, final PinPrefs pinSettings) {
        this.view = Preconditions.checkNotNull(view, "view");
        this.accountManager = Preconditions.checkNotNull(accountManager, "account manager");
        this.settings = Preconditions.checkNotNull(pinSettings, "lock screen settings");
        this.activity = Preconditions.checkNotNull(activity, "activity");
        // The provider is chosen only after the fields are set, because createPinSource reads
        // accountManager and view.
        pinSource = createPinSource();
        if (!pinSource.isAvailable()) {
            view.showFingerprint();
        }
        view.setFingerprintVisible(false);
    }

    public void validatePinLength(CharSequence text) {
        // The fingerprint control is visible exactly when four characters are entered: for
        // example, "123" hides it and "1234" shows it.
        view.setFingerprintVisible(text.length() == 4);
    }

    public void loadReminder() {
        // The account's email is used as is, even when none is set.
        submitReminder(accountManager.getEmail());
    }

    public void submitReminder(String email) {
        view.setKeyboardVisible(false);
        view.showKeyboard();
        App.getAnalytics().track("PIN_REMINDER_REQUEST");
        // Subscribing starts the request. enroll runs on Schedulers.io(), and whichever of the two
        // actions fires runs on the main thread, so it may touch the view.
        pinSource.enroll(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PinReminderSuccessAction.create(this, email), PinReminderErrorAction.create(this, email));
    }

    void onReminderSaved(String email) {
        view.showProgress(email, false, -1);
        // The PIN is marked as being reset only after the reminder request succeeds.
        settings.setResettingPin(true);
    }

    void onReminderError(String email, Throwable ex) {
        final int messageResId;
        // Network failures are checked first, and any error that is neither IOException nor
        // ApiException falls to the generic reminder message.
        if (ex instanceof IOException) {
            messageResId = R.string.network_error;
        }
        else if (ex instanceof ApiException) {
            messageResId = R.string.problem_contacting_server;
        }
        else {
            messageResId = R.string.problem_sending_reminder;
        }

        view.showProgress(email, true, messageResId);
        view.setKeyboardVisible(true);
    }

    public void submitReset(String input) {
        view.setProgressVisible(false);
        view.hideKeyboard();
        pinSource.verify(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResetSuccessAction.create(this), ResetErrorAction.create(this));
    }

    void onResetSuccess() {
        view.setKeyboardState(false, -1);
        // An empty master password fails LockScreenLauncher's isEmpty check, so the next launch
        // offers PIN setup again.
        settings.setMasterPassword("");
        settings.setResettingPin(false);
        activity.startActivity(PasswordSetActivity.createIntent(activity, true));
        activity.finish();
    }

    void onResetError(Throwable ex) {
        Timber.e(ex, "error resetting access code");
        // Starts from the generic reset message. IOException and TimeoutException keep that
        // message, and so do API server errors whose status is neither 400 nor 406. Example: an
        // ApiException with status 406 yields incorrect_security_code.
        int message = R.string.general_reset_error;
        if (ex instanceof ApiException) {
            ApiException apiEx = (ApiException) ex;
            switch (apiEx.getStatusCode()) {
                case 400:
                    message = R.string.problem_contacting_server;
                    break;
                case 406:
                    message = R.string.incorrect_security_code;
                    break;
                default:
                    if (!apiEx.isServerError()) {
                        message = R.string.problem_sending_reminder;
                    }
                    break;
            }
        }
        else if (!(ex instanceof IOException) && !(ex instanceof TimeoutException)) {
            message = R.string.problem_sending_reminder;
        }

        view.setKeyboardState(true, message);
        view.setProgressVisible(true);
    }

    public void disablePin() {
        settings.setResettingPin(false);
    }

    private AuthProvider createPinSource() {
        final AuthProvider pinProvider;
        // An authenticated account shows its email as the message and uses ApiPinVerifier.
        if (accountManager.isAuthenticated()) {
            view.showMessage(accountManager.getEmail());
            pinProvider = new ApiPinVerifier(accountManager);
        }
        else if (!accountManager.isInitial()) {
            // Resolves to the email when it is non-empty and to null otherwise. A null result
            // returns UnsupportedAuthHandler before setPin is called.
            final String username = !TextUtils.isEmpty(accountManager.getEmail()) ? accountManager.getEmail() :
                    (accountManager.getEmail() != null && !TextUtils.isEmpty(accountManager.getEmail()) ?
                            accountManager.getEmail() : null);
            if (username == null) {
                return new UnsupportedAuthHandler();
            }
            view.setPin(username);
            pinProvider = new AccountPinVerifier(accountManager);
        }
        else {
            // An account still in its initial state gets UnsupportedAuthHandler.
            pinProvider = new UnsupportedAuthHandler();
        }
        return pinProvider;
    }
}
