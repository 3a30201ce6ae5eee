/*
 * Debounced handler for the dark mode control on the theme settings screen; it calls the
 * activity's onDarkModeClick. ButterKnife's base class drops rapid repeat taps, so a fast double
 * tap does not flip the setting twice.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.ThemeSettingsActivity;
import com.galtetor.app.settings.view.ThemeSettingsActivity$$ViewBinder;

public class ThemeDarkModeClickListener extends DebouncingOnClickListener {
  final ThemeSettingsActivity$$ViewBinder viewBinder;
  final ThemeSettingsActivity activity;

  public ThemeDarkModeClickListener(ThemeSettingsActivity$$ViewBinder viewBinder, ThemeSettingsActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onDarkModeClick();
  }
}
