/*
 * Animation helper that returns a new 0-to-1 float animator wrapper on each getState call and
 * gives views the default ValueAnimator interpolator, created once and reused.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

class ViewAnimatorHelper implements CompatImpl {
  private TimeInterpolator interpolator;

  @Override
  public Animation2 getState() {
    return new AnimatorWrapper(ValueAnimator.ofFloat(new float[]{0.0F, 1.0F}));
  }

  @Override
  public void apply(View target) {
    if (interpolator == null) {
      interpolator = new ValueAnimator().getInterpolator();
    }
    target.animate().setInterpolator(interpolator);
  }
}
