/*
 * AppPickListener that ties one AppPickerDialog to the lock screen settings activity. When an app
 * is picked, it calls onThemeSelected with that dialog and the picked AppInfo, so the activity
 * receives the picker that produced the choice.
 */
package unnamed;

import com.galtetor.app.settings.view.LockScreenSettingsActivity;

public final class LockScreenValueListener implements AppPickListener {
  private final LockScreenSettingsActivity activity;
  private final AppPickerDialog source;

  private LockScreenValueListener(LockScreenSettingsActivity activity, AppPickerDialog source) {
    this.activity = activity;
    this.source = source;
  }

  public static AppPickListener create(LockScreenSettingsActivity activity, AppPickerDialog source) {
    return new LockScreenValueListener(activity, source);
  }

  @Override
  public void onAppPicked(AppInfo appInfo) {
    activity.onThemeSelected(source, appInfo);
  }
}
