/*
 * When the overlay's hide animation ends, sets the filled circle to GONE and invalidates the
 * anchor view so that it redraws.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class OverlayHideListener extends AnimatorListenerAdapter {
	final TouchFeedbackOverlay overlay;

	OverlayHideListener(TouchFeedbackOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		overlay.circleView.setVisibility(View.GONE);
		overlay.anchorView.invalidate();
	}
}
