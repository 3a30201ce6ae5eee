/*
 * Forwards each click, with the clicked view, to the missing-data activity's onContinueClick. The
 * constructor is private, so instances come only from create.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.error.view.MissingDataActivity;

public final class MissingDataOtherClickListener implements View.OnClickListener {
    private final MissingDataActivity activity;

    private MissingDataOtherClickListener(MissingDataActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MissingDataActivity activity) {
        return new MissingDataOtherClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onContinueClick(view);
    }
}
