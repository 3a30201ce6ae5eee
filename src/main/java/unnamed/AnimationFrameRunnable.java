/*
 * Advances a DefaultAnimation by one frame: it divides elapsed time by duration, notifies
 * listeners, and then either ends the animation or posts the animation's loopRunnable on the
 * target again.
 */
package unnamed;

class AnimationFrameRunnable implements Runnable {
   final DefaultAnimation animation;

   AnimationFrameRunnable(DefaultAnimation animation) {
      this.animation = animation;
   }

   @Override
   public void run() {
      float fraction;
      // Example: startTime 1000, time 1080 and duration 200 give 0.4, so listeners see 0.4 and the
      // next frame follows in 16 ms.
      fraction = ((float)(animation.getTime() - animation.startTime)) * 1.0F / (float)animation.duration;
      // A value above 1, or animation.target without a parent, is forced to 1. That takes the finishing branch
      // instead of another 16 ms repost.
      if (fraction > 1.0F || animation.target.getParent() == null) {
         fraction = 1.0F;
      }

      animation.fraction = fraction;
      animation.notifyUpdateListeners();
      if (animation.fraction >= 1.0F) {
         animation.dispatchEnd();
      } else {
         animation.target.postDelayed(animation.loopRunnable, 16L);
      }
   }
}
