/*
 * Counts a CircleProgressBar down on each animation frame: the heading shows the remaining
 * seconds, and progress moves from the bar's animation start value up to its max as
 * interpolatedTime goes from 0 to 1.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galtetor.app.base.widget.CircleProgressBar;

public class CircleProgressAnimation extends Animation {
	final CircleProgressBar progressBar;

	public CircleProgressAnimation(CircleProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		long duration = getDuration();
		// Example: a duration of 10000 ms at interpolatedTime 0.25 leaves 7500 ms, which integer
		// division turns into 7 seconds.
		CircleProgressBar.setHeading(progressBar, CircleProgressBar.formatTime(progressBar, (long) (duration - duration * interpolatedTime) / 1000L));
		progressBar.setProgressF(CircleProgressBar.getAnimationStartProgress(progressBar) + (progressBar.getMax() - CircleProgressBar.getAnimationStartProgress(progressBar)) * interpolatedTime);
		progressBar.postInvalidate();
	}
}
