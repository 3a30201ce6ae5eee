/*
 * Animation that asks the bar's checkmark drawer for the check path at the current time, stores
 * that path on the bar, and redraws.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galtetor.app.base.widget.SuccessCircleProgressBar;

public class CircleShrinkAnimation extends Animation {

    final SuccessCircleProgressBar progressBar;

    public CircleShrinkAnimation(SuccessCircleProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // The size passed is the bounds width plus two ring widths, so a width of 100 and a ring
        // of 10 give 120.
        SuccessCircleProgressBar.setCheckPath(progressBar, SuccessCircleProgressBar.getCheckmarkDrawer(progressBar).getPath(interpolatedTime, SuccessCircleProgressBar.getBounds(progressBar).width() + SuccessCircleProgressBar.getRingWidth(progressBar) * 2));
        progressBar.postInvalidate();
    }
}
