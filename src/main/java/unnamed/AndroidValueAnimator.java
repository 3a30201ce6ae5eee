/*
 * Adapts the platform ValueAnimator to the BaseValueAnimator contract, forwarding every call to
 * one private animator instance. Registering a ProgressTarget or Callbacks wraps it in an adapter
 * listener that also holds this wrapper, and the platform animator then calls that adapter. Values
 * are read back through getIntValue or getFloatValue, whichever matches the range last set.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class AndroidValueAnimator extends BaseValueAnimator {

  /**
   * The only animator this wrapper drives; every state query and control call goes to it.
   */
  private final ValueAnimator animator = new ValueAnimator();

  @Override public void start() {
    animator.start();
  }

  @Override public boolean isRunning() {
    return animator.isRunning();
  }

  @Override public void setInterpolator(Interpolator interpolator) {
    animator.setInterpolator(interpolator);
  }

  @Override public void addUpdateListener(ProgressTarget updateListener) {
    animator.addUpdateListener(new ProgressUpdateListener(this, updateListener));
  }

  @Override public void addListener(Callbacks listener) {
    animator.addListener(new CallbackAnimatorListener(this, listener));
  }

  @Override public void setIntRange(int start, int end) {
    animator.setIntValues(start, end);
  }

  @Override public int getIntValue() {
    // The cast works only if the range was last set with setIntRange; after setFloatRange the
    // animated value is a Float and this throws ClassCastException.
    return (Integer) animator.getAnimatedValue();
  }

  @Override public void setFloatRange(float start, float end) {
    animator.setFloatValues(start, end);
  }

  @Override public float getFloatValue() {
    // Mirrors getIntValue: after setIntRange the animated value is an Integer and this cast throws
    // ClassCastException.
    return (Float) animator.getAnimatedValue();
  }

  @Override public void setDuration(long duration) {
    animator.setDuration(duration);
  }

  @Override public void cancel() {
    animator.cancel();
  }

  @Override public float getFraction() {
    return animator.getAnimatedFraction();
  }

  @Override public void end() {
    animator.end();
  }

  @Override public long getDuration() {
    return animator.getDuration();
  }
}
