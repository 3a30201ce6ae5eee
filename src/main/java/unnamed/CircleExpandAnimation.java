/*
 * Animation that grows the progress bar's fill radius linearly from zero to the full radius, while
 * the outer radius grows with the square of time, and redraws on each frame.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galtetor.app.base.widget.SuccessCircleProgressBar;

public class CircleExpandAnimation extends Animation {

    final SuccessCircleProgressBar progressBar;

    public CircleExpandAnimation(SuccessCircleProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        float maxRadius = SuccessCircleProgressBar.getBounds(progressBar).width() / 2 + SuccessCircleProgressBar.getRingWidth(progressBar) / 2.0F;
        // These are the same radii as in the color animation, where the ring width divided and
        // multiplied by maxRadius cancels out: a width of 100 and a ring of 10 give 55 and 45, and
        // at t=0.5 the fill is 27.5 and the outer radius is 11.25.
        float minRadius = maxRadius - SuccessCircleProgressBar.getRingWidth(progressBar) / maxRadius * maxRadius;

        SuccessCircleProgressBar.setFillRadius(progressBar, maxRadius * interpolatedTime);
        SuccessCircleProgressBar.setOuterRadius(progressBar, minRadius * (interpolatedTime * interpolatedTime));
        progressBar.postInvalidate();
    }
}
