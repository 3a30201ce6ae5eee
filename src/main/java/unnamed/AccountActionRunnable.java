package unnamed;

import com.galtetor.app.settings.view.AccountSettingsActivity;

/**
 * Runnable bound to one PinStatusSnapshot. Running it asks AccountSettingsActivity to make that
 * email entry primary.
 */
public final class AccountActionRunnable implements Runnable {
    private final AccountSettingsActivity activity;
    private final PinStatusSnapshot setting;

    private AccountActionRunnable(AccountSettingsActivity activity, PinStatusSnapshot setting) {
        this.activity = activity;
        this.setting = setting;
    }

    public static Runnable create(AccountSettingsActivity activity, PinStatusSnapshot setting) {
        return new AccountActionRunnable(activity, setting);
    }

    @Override
    public void run() {
        activity.makePrimary(setting);
    }
}
