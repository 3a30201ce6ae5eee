/*
 * Turns a click into AccountSettingsActivity.onAddEmailConfirmed, handing over the Button captured
 * at creation along with the view that was clicked; create is the only way to build one because
 * the constructor is private.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.galtetor.app.settings.view.AccountSettingsActivity;

public final class AccountButtonClickListener implements View.OnClickListener {
    private final AccountSettingsActivity activity;
    private final Button button;

    private AccountButtonClickListener(AccountSettingsActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    public static View.OnClickListener create(AccountSettingsActivity activity, Button button) {
        return new AccountButtonClickListener(activity, button);
    }

    @Override
    public void onClick(View v) {
        activity.onAddEmailConfirmed(button, v);
    }
}
