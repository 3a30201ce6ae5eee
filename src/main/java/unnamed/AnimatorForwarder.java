/*
 * Adapts the four Animator listener callbacks onto a ViewStateCallback, passing the Animation2
 * captured at construction rather than the Animator that fired. Start goes to onShow, end to
 * onHide, cancel to onPress and repeat to onRelease.
 */
package unnamed;

import android.animation.Animator;

/**
 * This class forwards onAnimation* callbacks from an Animator
 * to the ViewStateCallback instance, along with the animation.
 */
class AnimatorForwarder implements Animator.AnimatorListener
{
    final ViewStateCallback listener;
    final Animation2 animation;

    public AnimatorForwarder( final ViewStateCallback listener, final Animation2 animation )
    {
        this.listener = listener;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart( Animator animation )
    {
        listener.onShow( this.animation );
    }

    @Override
    public void onAnimationEnd( Animator animator )
    {
        listener.onHide( animation );
    }

    @Override
    public void onAnimationCancel( Animator animator )
    {
        listener.onPress( animation );
    }

    @Override
    public void onAnimationRepeat( Animator animator )
    {
        listener.onRelease( animation );
    }
}
