/*
 * View click handler bound at creation to a lock screen settings activity and a
 * LockTypeRadioAdapter. Each click calls onTimeoutConfirmed on that activity, passing the adapter
 * and the clicked view.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.settings.view.LockScreenSettingsActivity;

public final class LockScreenAltViewClickListener implements View.OnClickListener {
  private final LockScreenSettingsActivity activity;
  private final LockTypeRadioAdapter choice;

  private LockScreenAltViewClickListener(LockScreenSettingsActivity activity,
      LockTypeRadioAdapter choice) {
    this.activity = activity;
    this.choice = choice;
  }

  /**
   * The constructor is private, so callers must build this listener through this factory.
   */
  public static View.OnClickListener create(LockScreenSettingsActivity activity,
      LockTypeRadioAdapter choice) {
    return new LockScreenAltViewClickListener(activity, choice);
  }

  @Override
  public void onClick(View view) {
    activity.onTimeoutConfirmed(choice, view);
  }
}
