/*
 * Decides during construction whether a PIN still has to be created. If a master password is
 * stored, it starts FrontDoorActivity and finishes the activity. Otherwise it builds a PIN setup
 * screen wired to a PinCreateListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brivelor.safe.FrontDoorActivity;

public class LockScreenLauncher {
    private PinSetupScreen lockScreen = null;

    public LockScreenLauncher(final Activity activity, final PinPrefs settings, final boolean mainFlow) {
        final Intent intent = new Intent(activity, FrontDoorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (!TextUtils.isEmpty(settings.getMasterPassword())) {
            activity.startActivity(intent);
            activity.finish();
        }
        else {
            lockScreen = new PinSetupScreen(activity, LockType.PIN);
            lockScreen.setInputCallback(new PinCreateListener(this, settings, mainFlow, activity, intent));
        }
    }

    /**
     * Null when the constructor took the FrontDoorActivity branch.
     */
    public PinSetupScreen getLockScreen() {
        return lockScreen;
    }
}
