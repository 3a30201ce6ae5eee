/*
 * Keeps a CircleRevealFrameLayout's reveal-finished flag in step with its animator. It sets the
 * flag false when the animation starts and true when it ends, through a static setter on the
 * layout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galtetor.app.lockscreen.view.CircleRevealFrameLayout;

public class CircleRevealAnimatorListener extends AnimatorListenerAdapter {
    final CircleRevealFrameLayout layout;

    public CircleRevealAnimatorListener(CircleRevealFrameLayout fl) {
        this.layout = fl;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        CircleRevealFrameLayout.setRevealFinished(layout, false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CircleRevealFrameLayout.setRevealFinished(layout, true);
    }
}
