/*
 * Adapts a platform Animator to the app's Callbacks, for use by AndroidValueAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Passes an Animator's start, end and cancel on to Callbacks as start, stop and reset.
 */
class CallbackAnimatorListener extends AnimatorListenerAdapter {
    final AndroidValueAnimator owner;
    final Callbacks listener;

    CallbackAnimatorListener(AndroidValueAnimator owner, Callbacks listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        listener.onStart();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.onStop();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so a cancel reaches
        // the listener as onReset followed by onStop.
        listener.onReset();
    }
}
