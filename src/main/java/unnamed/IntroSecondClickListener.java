/*
 * Click listener bound to one intro activity that steps back by forwarding the clicked view to
 * onPreviousClicked.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.intro.view.IntroActivity;

public final class IntroSecondClickListener implements View.OnClickListener {
    private final IntroActivity activity;

    private IntroSecondClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    /**
     * Static factory, so the only way to obtain one is bound to a given activity.
     */
    public static View.OnClickListener create(IntroActivity activity) {
        return new IntroSecondClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onPreviousClicked(view);
    }
}
