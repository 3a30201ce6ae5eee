/*
 * Packs the call into a Runnable so code that only accepts a Runnable can trigger it later;
 * nothing happens until run is called, and each run repeats the same call on the same snapshot.
 */
package unnamed;

import com.galtetor.app.settings.view.AccountSettingsActivity;

/**
 * Runnable bound to one PinStatusSnapshot. Running it asks AccountSettingsActivity to remove that
 * entry.
 */
public final class AccountUpdateRunnable implements Runnable {
    private final AccountSettingsActivity activity;
    private final PinStatusSnapshot setting;

    private AccountUpdateRunnable(AccountSettingsActivity activity, PinStatusSnapshot setting) {
        this.activity = activity;
        this.setting = setting;
    }

    public static Runnable create(AccountSettingsActivity activity, PinStatusSnapshot setting) {
        return new AccountUpdateRunnable(activity, setting);
    }

    @Override
    public void run() {
        activity.removeEmail(setting);
    }
}
