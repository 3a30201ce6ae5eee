/*
 * Queued sync toggle that writes the flag to server key 5. Turning sync off also sets local key 1
 * to true.
 */
package unnamed;

/*package*/ class SettingsToggleTask implements Runnable {
    final UserSettings settings;
    final boolean enabled;

    SettingsToggleTask(final UserSettings settings, final boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.settings.setServerValue(5L, enabled);
        if (!enabled) {
            this.settings.setLocalValue(1L, true);
        }
    }
}
