/*
 * Base for the preference wrappers: it opens the application's default shared preferences once per
 * instance and gives subclasses the store and fresh editors.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class PreferencesBase {
    private final SharedPreferences prefs;

    public PreferencesBase(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    protected SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * Each call returns a new editor, so every setter's put and apply form a separate write.
     */
    protected SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }
}
