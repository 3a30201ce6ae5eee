/*
 * Animator listener that passes each frame to its SyncUpAnimationDrawable's updateAnimation. It
 * holds the drawable for as long as the animator keeps this listener registered.
 */
package unnamed;

import android.animation.ValueAnimator;


final class SyncUpAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final SyncUpAnimationDrawable owner;

  private SyncUpAnimationUpdateListener(SyncUpAnimationDrawable owner) {
    this.owner = owner;
  }

  public static ValueAnimator.AnimatorUpdateListener create(SyncUpAnimationDrawable owner) {
    return new SyncUpAnimationUpdateListener(owner);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    owner.updateAnimation(animation);
  }
}
