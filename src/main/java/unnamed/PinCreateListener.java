/*
 * Handles the result of the first PIN setup started by LockScreenLauncher. A created PIN becomes
 * the master password, the fake PIN is turned off and cleared, and the lock type is set to PIN.
 * The user then goes to MainActivity in the main flow, or else to the launcher's FrontDoorActivity
 * intent. A mismatch is only tracked, and cancelling sends the user to the home screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galtetor.app.App;
import com.galtetor.app.main.view.MainActivity;

class PinCreateListener implements PinCreateCallback {
    final LockScreenLauncher owner;

    final PinPrefs settings;

    final boolean isMainFlow;

    final Activity activity;

    final Intent intent;

    PinCreateListener(final LockScreenLauncher owner, final PinPrefs settings, final boolean isMainFlow,
                      final Activity activity, final Intent intent) {
        this.owner = owner;
        this.settings = settings;
        this.isMainFlow = isMainFlow;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onPinCreated(String password) {
        settings.setMasterPassword(password);
        settings.setFakePinEnabled(false);
        settings.setFakeMasterPassword(null);
        settings.setLockType(LockType.PIN);

        Intent destination;
        if (isMainFlow) {
            destination = MainActivity.createIntent(activity);
        } else {
            // This intent already carries FLAG_ACTIVITY_CLEAR_TOP from the launcher, so adding the
            // flag again changes nothing.
            destination = intent;
        }
        destination.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BaseLockActivity.clearLockRequired();
        activity.startActivity(destination);
        activity.finish();
        App.getAnalytics().track("CREATE_PIN");
    }

    @Override
    public void onPinMismatch(String password) {
        App.getAnalytics().track("CREATE_PIN_MISMATCH");
    }

    @Override
    public void onCancelled() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
        BaseLockActivity.setLockRequiredIfHidden();
    }
}
