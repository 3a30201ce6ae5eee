/*
 * Connects a click to AccountSettingsActivity.onUsernameConfirmed, passing the EditText and
 * AlertDialog captured when create was called, plus the clicked view.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

import android.view.View;
import android.widget.EditText;

import com.galtetor.app.settings.view.AccountSettingsActivity;

public final class AccountEditTextClickListener implements View.OnClickListener {
    private final AccountSettingsActivity activity;
    private final EditText editText;
    private final AlertDialog dialogs;

    private AccountEditTextClickListener(AccountSettingsActivity activity,
            EditText editText,
            AlertDialog dialogs) {
        this.activity = activity;
        this.editText = editText;
        this.dialogs = dialogs;
    }

    public static View.OnClickListener create(AccountSettingsActivity activity,
            EditText editText,
            AlertDialog dialogs) {
        return new AccountEditTextClickListener(activity, editText, dialogs);
    }

    @Override
    public void onClick(View view) {
        // No text is read or checked here; the EditText reference is handed over as is, so the
        // activity sees whatever the field holds at the moment of the click.
        activity.onUsernameConfirmed(editText, dialogs, view);
    }
}
