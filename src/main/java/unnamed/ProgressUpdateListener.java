/*
 * An animator update listener that calls update on its ProgressTarget for every animation frame,
 * ignoring the animator passed in.
 */
package unnamed;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final AndroidValueAnimator owner;
	final ProgressTarget target;

	ProgressUpdateListener(AndroidValueAnimator owner, ProgressTarget target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		target.update();
	}
}
