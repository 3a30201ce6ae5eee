/*
 * Queued refresh: when run, it updates the timezone offset and language on the captured settings
 * through refreshDeviceInfo.
 */
package unnamed;

/* package */final class UserSettingsRefresh implements Runnable {
    private final UserSettings settings;

    private UserSettingsRefresh(final UserSettings settings) {
        this.settings = settings;
    }

    public static Runnable of(final UserSettings settings) {
        return new UserSettingsRefresh(settings);
    }

    @Override
    public void run() {
        settings.refreshDeviceInfo();
    }
}
