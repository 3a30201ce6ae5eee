package unnamed;

import com.galtetor.app.settings.view.AccountSettingsActivity;

/**
 * Runnable bound to one PinStatusSnapshot. Running it asks AccountSettingsActivity to resend the
 * verification for that entry.
 */
public final class AccountRefreshRunnable implements Runnable {
    private final AccountSettingsActivity activity;
    private final PinStatusSnapshot setting;

    private AccountRefreshRunnable(AccountSettingsActivity activity, PinStatusSnapshot setting) {
        this.activity = activity;
        this.setting = setting;
    }

    public static Runnable create(AccountSettingsActivity activity, PinStatusSnapshot setting) {
        return new AccountRefreshRunnable(activity, setting);
    }

    @Override
    public void run() {
        activity.resendVerification(setting);
    }
}
