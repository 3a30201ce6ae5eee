/*
 * Hands a click to AccountSettingsActivity.onVerifyEmailConfirmed with the TextView, String and
 * AlertDialog captured by create, plus the clicked view.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

import android.view.View;
import android.widget.TextView;

import com.galtetor.app.settings.view.AccountSettingsActivity;

public final class AccountTextClickListener implements View.OnClickListener {
    private final AccountSettingsActivity activity;
    private final TextView textView;
    /**
     * text is fixed at creation, so it keeps the value passed then even if the TextView's contents
     * change later.
     */
    private final String text;
    private final AlertDialog dialogs;

    private AccountTextClickListener(AccountSettingsActivity activity,
                                     TextView textView,
                                     String text,
                                     AlertDialog dialogs) {
        this.activity = activity;
        this.textView = textView;
        this.text = text;
        this.dialogs = dialogs;
    }

    public static View.OnClickListener create(AccountSettingsActivity activity,
                                              TextView textView,
                                              String text,
                                              AlertDialog dialogs) {
        return new AccountTextClickListener(activity, textView, text, dialogs);
    }

    @Override
    public void onClick(View v) {
        // Arguments go in the order TextView, string, dialog, clicked view; none of them is
        // checked for null here.
        activity.onVerifyEmailConfirmed(textView, text, dialogs, v);
    }
}
