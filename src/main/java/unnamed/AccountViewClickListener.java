/*
 * On click, calls AccountSettingsActivity.showOtherEmailMenu for one PinStatusSnapshot, passing
 * both the view captured at creation and the view that was clicked.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.settings.view.AccountSettingsActivity;

public final class AccountViewClickListener implements View.OnClickListener {
    private final AccountSettingsActivity activity;
    /**
     * This captured view can differ from the clicked one, which is why both are kept and
     * forwarded.
     */
    private final View view;
    private final PinStatusSnapshot setting;

    private AccountViewClickListener(AccountSettingsActivity activity, View view, PinStatusSnapshot setting) {
        this.activity = activity;
        this.view = view;
        this.setting = setting;
    }

    public static View.OnClickListener create(AccountSettingsActivity activity, View view, PinStatusSnapshot setting) {
        return new AccountViewClickListener(activity, view, setting);
    }

    @Override
    public void onClick(View v) {
        activity.showOtherEmailMenu(view, setting, v);
    }
}
