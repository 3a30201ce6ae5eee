/*
 * When the show animation ends, invalidates the overlay's anchor view so it redraws. The circle's
 * visibility is left as it is.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class OverlayShowListener extends AnimatorListenerAdapter {
	final TouchFeedbackOverlay overlay;

	OverlayShowListener(TouchFeedbackOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		overlay.anchorView.invalidate();
	}
}
