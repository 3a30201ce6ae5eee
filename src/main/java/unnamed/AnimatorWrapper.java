/*
 * Adapts an Android Animator to the Animation2 interface. Target, duration, start and cancel go
 * straight to the animator, while both listener setters wrap the callback in an adapter that also
 * receives this wrapper.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

class AnimatorWrapper implements Animation2 {
    final Animator animator;

    public AnimatorWrapper(Animator animator) {
        this.animator = animator;
    }

    @Override
    public void setTarget(View target) {
        animator.setTarget(target);
    }

    @Override
    public void setInterpolator(ViewStateCallback interpolator) {
        // Each call adds another forwarder, so repeated calls stack listeners rather than
        // replacing the earlier one.
        animator.addListener(new AnimatorForwarder(interpolator, this));
    }

    @Override
    public void setDuration(long durationMillis) {
        animator.setDuration(durationMillis);
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void setListener(StateChangeCallback listener) {
        // Only a ValueAnimator reports updates, so any other Animator gets no update listener
        // here.
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).addUpdateListener(new AnimationUpdateListener(this, listener));
        }
    }

    @Override
    public float getProgress() {
        // Precondition: the wrapped animator must be a ValueAnimator, or this cast throws
        // ClassCastException.
        return ((ValueAnimator) animator).getAnimatedFraction();
    }
}
