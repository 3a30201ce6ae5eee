/*
 * Deferred call to ThemePickerPresenter.toggleDarkTheme, so onPinThemesClick can give
 * UpgradeDialogs.runOrShowUpgrade a Runnable for the PIN_THEMES feature.
 */
package unnamed;

final class ThemePickerRunnable implements Runnable {

    private final ThemePickerPresenter presenter;

    private ThemePickerRunnable(ThemePickerPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(ThemePickerPresenter presenter) {
        return new ThemePickerRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.toggleDarkTheme();
    }
}
