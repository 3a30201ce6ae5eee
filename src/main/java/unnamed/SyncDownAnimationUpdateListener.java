/*
 * Animator listener that forwards every frame to its SyncDownAnimationDrawable's updateAnimation.
 * It holds the drawable for as long as the animator keeps this listener registered.
 */
package unnamed;

import android.animation.ValueAnimator;


final class SyncDownAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final SyncDownAnimationDrawable owner;

  private SyncDownAnimationUpdateListener(SyncDownAnimationDrawable owner) {
    this.owner = owner;
  }

  public static ValueAnimator.AnimatorUpdateListener create(SyncDownAnimationDrawable owner) {
    return new SyncDownAnimationUpdateListener(owner);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    owner.updateAnimation(animation);
  }
}
