/*
 * Shared TypeEvaluator that delegates each interpolation step to the activity's static
 * evaluateLong. It holds no fields, so one instance serves every animator that uses it.
 */
package unnamed;

import android.animation.TypeEvaluator;

import com.galtetor.app.sync.view.PrivateCloudActivity;


public final class ActivityTypeEvaluator implements TypeEvaluator {
  private static final ActivityTypeEvaluator INSTANCE = new ActivityTypeEvaluator();

  private ActivityTypeEvaluator() {
  }

  public static TypeEvaluator instance() {
    return INSTANCE;
  }

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    return PrivateCloudActivity.evaluateLong(fraction, startValue, endValue);
  }
}
