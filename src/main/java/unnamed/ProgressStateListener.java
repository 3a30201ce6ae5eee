/*
 * Animation listener that keeps the bar's spinning flag true from the start to the end of an
 * animation; repeats leave the flag unchanged.
 */
package unnamed;

import android.view.animation.Animation;

import com.galtetor.app.base.widget.SuccessCircleProgressBar;

public class ProgressStateListener implements Animation.AnimationListener {

    final SuccessCircleProgressBar progressBar;

    public ProgressStateListener(SuccessCircleProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        SuccessCircleProgressBar.setSpinning(progressBar, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end callback clears the flag.
        SuccessCircleProgressBar.setSpinning(progressBar, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
