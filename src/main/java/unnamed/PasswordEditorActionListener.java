/*
 * Passes keyboard editor actions from the access-code field to
 * PasswordResetActivity.onAccessCodeEditorAction, with the action id and key event unchanged;
 * returning true tells the text view the action was handled, and false lets it apply its default.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.galtetor.app.lockscreen.view.PasswordResetActivity;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    private final PasswordResetActivity activity;

    private PasswordEditorActionListener(PasswordResetActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(PasswordResetActivity activity) {
        return new PasswordEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return activity.onAccessCodeEditorAction(textView, i, keyEvent);
    }
}
