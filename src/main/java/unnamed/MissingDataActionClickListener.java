/*
 * Forwards each click, with the clicked view, to the missing-data activity's
 * onContactSupportClick. The constructor is private, so instances come only from create.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.error.view.MissingDataActivity;

public final class MissingDataActionClickListener implements View.OnClickListener {
    private final MissingDataActivity activity;

    private MissingDataActionClickListener(MissingDataActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MissingDataActivity activity) {
        return new MissingDataActionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onContactSupportClick(view);
    }
}
