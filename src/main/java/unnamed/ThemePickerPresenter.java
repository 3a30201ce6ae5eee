/*
 * Keeps the dark-mode flag and the PIN ColorTheme in PinThemePrefs and mirrors them into a
 * SelectionListener. The constructor pushes the stored dark-mode value, every ColorTheme and the
 * stored theme to the view. Dark-mode toggling goes through UpgradeDialogs.runOrShowUpgrade for
 * PIN_THEMES, while onThemeSelected saves the theme directly and tracks it.
 */
package unnamed;

import com.galtetor.app.App;

public class ThemePickerPresenter implements ThemeListener {
    private final BaseLockActivity activity;
    private final SelectionListener view;
    private final PinThemePrefs settings;
    private final Analytics analytics;


    public ThemePickerPresenter(BaseLockActivity activity, SelectionListener view) {
        // The short constructor takes the prefs from App.getTransfer() and analytics from
        // App.getAnalytics().
        this(activity, view, App.getTransfer(), App.getAnalytics());
    }

    public ThemePickerPresenter(BaseLockActivity activity,
                                SelectionListener view,
                                PinThemePrefs settings,
                                Analytics analytics) {
        this.activity = Preconditions.checkNotNull(activity);
        this.view = Preconditions.checkNotNull(view);
        this.settings = Preconditions.checkNotNull(settings);
        this.analytics = Preconditions.checkNotNull(analytics);
        view.onToggled(settings.isDarkModeEnabled());
        view.onItemsPicked(ColorTheme.values());
        view.onItemPicked(settings.getPinTheme());
    }

    public void onPinThemesClick() {
        UpgradeDialogs.runOrShowUpgrade(activity, Feature.PIN_THEMES, ThemePickerRunnable.create(this));
    }

    void toggleDarkTheme() {
        // The value is negated, then read back for the view so the view shows what was saved;
        // onClear follows both updates.
        settings.setDarkModeEnabled(!settings.isDarkModeEnabled());
        view.onToggled(settings.isDarkModeEnabled());
        view.onClear();
    }

    @Override
    public void onThemeSelected(ColorTheme theme) {
        settings.setPinTheme(theme);
        view.onItemPicked(theme);
        view.onClear();
        // The event records the theme's title under the key "title".
        analytics.track("APP_THEME_SELECTED", "title", theme.title);
    }
}
