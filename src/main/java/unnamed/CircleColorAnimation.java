/*
 * Animation that holds the progress bar's fill at full radius, collapses its outer radius toward
 * zero and blends the progress color into the success color, asking for a redraw on each frame.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galtetor.app.base.widget.SuccessCircleProgressBar;

public class CircleColorAnimation extends Animation {

    final SuccessCircleProgressBar progressBar;
    final ArgbEvaluator evaluator = new ArgbEvaluator();

    public CircleColorAnimation(SuccessCircleProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        float maxRadius = SuccessCircleProgressBar.getBounds(progressBar).width() / 2 + SuccessCircleProgressBar.getRingWidth(progressBar) / 2.0F;
        // The ring width is divided and then multiplied by maxRadius, so minRadius equals
        // maxRadius minus the ring width: a bounds width of 100 and a ring of 10 give a max of 55
        // and a min of 45.
        float minRadius = maxRadius - SuccessCircleProgressBar.getRingWidth(progressBar) / maxRadius * maxRadius;

        float update = 1 - interpolatedTime;
        SuccessCircleProgressBar.setFillRadius(progressBar, maxRadius);
        // The outer radius falls with the square of the remaining time: 45 at t=0, 11.25 at t=0.5
        // and 0 at t=1.
        SuccessCircleProgressBar.setOuterRadius(progressBar, minRadius * (update * update));
        SuccessCircleProgressBar.getProgressPaint(progressBar).setColor((Integer) evaluator.evaluate(interpolatedTime, SuccessCircleProgressBar.getProgressColor(progressBar), SuccessCircleProgressBar.getSuccessColor(progressBar)));
        progressBar.postInvalidate();
    }
}
