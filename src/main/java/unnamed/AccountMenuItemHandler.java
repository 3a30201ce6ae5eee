/*
 * Routes a popup menu item click to AccountSettingsActivity.onOtherEmailMenuItem, paired with the
 * PinStatusSnapshot this handler was created with.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.galtetor.app.settings.view.AccountSettingsActivity;

public final class AccountMenuItemHandler implements PopupMenu.OnMenuItemClickListener {
    private final AccountSettingsActivity activity;
    private final PinStatusSnapshot setting;

    private AccountMenuItemHandler(AccountSettingsActivity activity, PinStatusSnapshot setting) {
        this.activity = activity;
        this.setting = setting;
    }

    public static PopupMenu.OnMenuItemClickListener create(AccountSettingsActivity activity, PinStatusSnapshot setting) {
        return new AccountMenuItemHandler(activity, setting);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The activity's result is returned unchanged; PopupMenu treats true as the click having
        // been handled.
        return activity.onOtherEmailMenuItem(setting, item);
    }
}
