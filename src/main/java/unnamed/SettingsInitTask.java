/*
 * First-time setup for new settings. It registers the device-info refresher and copies a non-empty
 * email from the account preferences into the server-side email value.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

/*package*/ class SettingsInitTask implements Runnable {
    final UserSettings settings;

    SettingsInitTask(final UserSettings settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        settings.registerRefresher();
        final SharedPreferences p = AccountBaseRequest.accountPrefs;
        String email = p.getString("account-email", null);
        if (!TextUtils.isEmpty(email)) {
            settings.setAccountEmail(email);
        }
    }
}
