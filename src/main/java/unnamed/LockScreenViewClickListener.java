/*
 * View click handler fixed at creation to one activity and one StringRadioAdapter. A click calls
 * onLockTypeConfirmed with that adapter and the clicked view.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.settings.view.LockScreenSettingsActivity;

public final class LockScreenViewClickListener implements View.OnClickListener {
  private final LockScreenSettingsActivity activity;
  private final StringRadioAdapter item;

  private LockScreenViewClickListener(LockScreenSettingsActivity activity, StringRadioAdapter item) {
    this.activity = activity;
    this.item = item;
  }

  /**
   * The constructor is private, so callers can only build this listener through this factory and
   * see it only as a View.OnClickListener.
   */
  public static View.OnClickListener create(LockScreenSettingsActivity activity,
      StringRadioAdapter item) {
    return new LockScreenViewClickListener(activity, item);
  }

  @Override
  public void onClick(View view) {
    activity.onLockTypeConfirmed(item, view);
  }
}
