/*
 * Per-row click handler that binds one SettingsItem to the main settings activity. A click calls
 * onItemClick with that item and the clicked view.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.settings.view.MainSettingsActivity;

public final class MainSettingsClickListener implements View.OnClickListener {
  private final MainSettingsActivity activity;
  private final SettingsItem item;

  private MainSettingsClickListener(MainSettingsActivity activity, SettingsItem item) {
    this.activity = activity;
    this.item = item;
  }

  /**
   * The constructor is private, so this factory is the only way in.
   */
  public static View.OnClickListener create(MainSettingsActivity activity, SettingsItem item) {
    return new MainSettingsClickListener(activity, item);
  }

  @Override
  public void onClick(View view) {
    activity.onItemClick(item, view);
  }
}
