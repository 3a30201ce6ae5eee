/*
 * Reads and writes one break-in alert flag in the default shared preferences; the flag is false
 * until set, and writes use apply, so they are saved asynchronously.
 */
package unnamed;

import android.content.Context;

public class BreakInAlertPrefs extends PreferencesBase {
    public BreakInAlertPrefs(Context context) {
        super(context);
    }

    public boolean isBreakInAlertEnabled() {
        return getPrefs().getBoolean("pref_breakin_alert", false);
    }

    public void setBreakInAlertEnabled(boolean enabled) {
        getEditor().putBoolean("pref_breakin_alert", enabled).apply();
    }
}
