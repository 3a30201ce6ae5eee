/*
 * Debounced handler for the premium status control on the main settings screen; it calls the
 * activity's onPremiumStatusClick. ButterKnife's base class drops rapid repeat taps, so a quick
 * double tap reaches the activity once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.MainSettingsActivity;
import com.galtetor.app.settings.view.MainSettingsActivity$$ViewBinder;

public class MainSettingsPremiumClickListener extends DebouncingOnClickListener {
  final MainSettingsActivity$$ViewBinder viewBinder;
  final MainSettingsActivity activity;

  public MainSettingsPremiumClickListener(MainSettingsActivity$$ViewBinder viewBinder, MainSettingsActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onPremiumStatusClick();
  }
}
