/*
 * Animation that moves the bar's progress from a value captured at the start toward its target
 * progress.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galtetor.app.base.widget.SuccessCircleProgressBar;

public class ProgressAnimation extends Animation {

    final SuccessCircleProgressBar progressBar;
    float startProgress;

    public ProgressAnimation(SuccessCircleProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // The start value is read on the first frame, near t=0, and kept in a field for later
        // frames.
        if (interpolatedTime < 0.001F) {
            startProgress = SuccessCircleProgressBar.getAnimStartProgress(progressBar);
        }

        float diff = SuccessCircleProgressBar.getTargetProgress(progressBar) - startProgress;
        // A start of 0.2 and a target of 0.8 give 0.5 at t=0.5.
        progressBar.setProgressF(Math.min(startProgress + diff * interpolatedTime, SuccessCircleProgressBar.getTargetProgress(progressBar)));
    }
}
