/*
 * Forwards each frame of a ValueAnimator to the layout's updateRadius and passes the animator
 * itself along. The constructor is private, so code outside the class gets instances only from
 * create.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.galtetor.app.lockscreen.view.CircleRevealFrameLayout;

public final class CircleRevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircleRevealFrameLayout layout;

    private CircleRevealUpdateListener(CircleRevealFrameLayout frameLayout) {
        this.layout = frameLayout;
    }

    public static ValueAnimator.AnimatorUpdateListener create(CircleRevealFrameLayout frameLayout) {
        return new CircleRevealUpdateListener(frameLayout);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.updateRadius(animation);
    }
}
