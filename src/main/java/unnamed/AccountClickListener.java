/*
 * Binds one PinStatusSnapshot to a click, so tapping calls
 * AccountSettingsActivity.showPrimaryEmailMenu with that snapshot and the clicked view.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.settings.view.AccountSettingsActivity;

public final class AccountClickListener implements View.OnClickListener {
    private final AccountSettingsActivity activity;
    private final PinStatusSnapshot setting;

    private AccountClickListener(AccountSettingsActivity activity, PinStatusSnapshot setting) {
        this.activity = activity;
        this.setting = setting;
    }

    public static View.OnClickListener create(AccountSettingsActivity activity, PinStatusSnapshot setting) {
        return new AccountClickListener(activity, setting);
    }

    @Override
    public void onClick(View view) {
        // The snapshot is fixed at creation, so each list entry needs its own listener instance.
        activity.showPrimaryEmailMenu(setting, view);
    }
}
