/*
 * Queued notifications change. When run, it passes the captured value to setNotificationsOn, which
 * also turns sync on if the value is true.
 */
package unnamed;

/* package */ final class SettingsUpdateTask implements Runnable {
    private final UserSettings settings;
    private final boolean enabled;

    private SettingsUpdateTask(final UserSettings settings,
                               final boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    public static Runnable of(final UserSettings settings,
                              final boolean val) {
        return new SettingsUpdateTask(settings, val);
    }

    @Override
    public void run() {
        settings.setNotificationsOn(enabled);
    }
}
