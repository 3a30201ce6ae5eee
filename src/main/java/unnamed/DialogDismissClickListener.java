/*
 * Click listener that passes a Dialog captured at creation, with the clicked view, to the static
 * BreakinAlertsSettingsActivity.dismissDialog; it holds no activity instance.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.galtetor.app.settings.view.BreakinAlertsSettingsActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new DialogDismissClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        BreakinAlertsSettingsActivity.dismissDialog(dialog, v);
    }
}
