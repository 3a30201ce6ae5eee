/*
 * Stores the PIN screen color theme and a dark-mode flag; dark mode is reported only while the
 * account has the PIN_THEMES feature.
 */
package unnamed;

import android.content.Context;

public class PinThemePrefs extends PreferencesBase {
    private final AccountSession accountFeatures;

    public PinThemePrefs(Context context, AccountSession accountFeatures) {
        super(context);
        this.accountFeatures = Preconditions.checkNotNull(accountFeatures, "Account Manager");
    }

    public ColorTheme getPinTheme() {
        // The stored int is resolved through ColorTheme.resolveId, using DEFAULT's id when nothing
        // is stored.
        return ColorTheme.resolveId(getPrefs().getInt("pref_pin_theme",
                ColorTheme.DEFAULT.id));
    }

    public void setPinTheme(ColorTheme pinTheme) {
        getEditor().putInt("pref_pin_theme", pinTheme.id).apply();
    }

    public boolean isDarkModeEnabled() {
        // The stored flag is kept even without the feature, so this returns true again once
        // PIN_THEMES becomes available.
        return accountFeatures.hasFeature(Feature.PIN_THEMES) &&
                getPrefs().getBoolean("pref_dark_mode", false);
    }

    public void setDarkModeEnabled(boolean enabled) {
        getEditor().putBoolean("pref_dark_mode", enabled).apply();
    }
}
