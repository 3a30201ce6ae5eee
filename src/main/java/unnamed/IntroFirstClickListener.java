/*
 * Click listener bound to one intro activity that advances the intro by forwarding the clicked
 * view to onNextClicked.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.intro.view.IntroActivity;

public final class IntroFirstClickListener implements View.OnClickListener {
    private final IntroActivity activity;

    private IntroFirstClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    /**
     * Static factory, so the only way to obtain one is bound to a given activity.
     */
    public static View.OnClickListener create(IntroActivity activity) {
        return new IntroFirstClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onNextClicked(view);
    }
}
