/*
 * Forwards every animation frame to the activity's updateSpaceSaved along with a duration fixed at
 * construction, so one activity method can serve animators that differ only in that value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.galtetor.app.sync.view.PrivateCloudActivity;


public final class ActivityDurationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final PrivateCloudActivity activity;

  /**
   * Never changed after construction and passed through on each frame.
   */
  private final long duration;

  private ActivityDurationUpdateListener(PrivateCloudActivity activity, long duration) {
    this.activity = activity;
    this.duration = duration;
  }

  public static ValueAnimator.AnimatorUpdateListener create(PrivateCloudActivity activity, long duration) {
    return new ActivityDurationUpdateListener(activity, duration);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    activity.updateSpaceSaved(duration, animation);
  }
}
