/*
 * Per-frame animator callback that hands the activity's updateProgress a start and end value
 * captured at creation, together with the animator. The activity then maps the animator's current
 * progress onto that range.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.galtetor.app.sync.view.PrivateCloudActivity;


public final class ActivityRangeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final PrivateCloudActivity activity;

  /**
   * Both bounds are final, so a different range needs a new listener.
   */
  private final float startValue;

  private final float endValue;

  private ActivityRangeUpdateListener(PrivateCloudActivity activity, float startValue, float endValue) {
    this.activity = activity;
    this.startValue = startValue;
    this.endValue = endValue;
  }

  public static ValueAnimator.AnimatorUpdateListener create(PrivateCloudActivity activity, float startValue,
      float endValue) {
    return new ActivityRangeUpdateListener(activity, startValue, endValue);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    activity.updateProgress(startValue, endValue, animation);
  }
}
