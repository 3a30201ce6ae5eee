/*
 * Bridges ValueAnimator ticks to a StateChangeCallback: on every animation update it reports the
 * AnimatorWrapper it was built with, not the ValueAnimator itself.
 */
package unnamed;

import android.animation.ValueAnimator;

class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StateChangeCallback listener;
    final AnimatorWrapper target;

    AnimationUpdateListener(AnimatorWrapper target, StateChangeCallback listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listener.onStateChanged(target);
    }
}
