/*
 * Debounced handler for the secret door screen's feature button; it calls onFeatureButtonClick on
 * that settings activity. ButterKnife's base class filters out rapid repeat taps before doClick,
 * so a fast double tap produces one call.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.SecretDoorSettingsActivity;
import com.galtetor.app.settings.view.SecretDoorSettingsActivity$$ViewBinder;

public class SecretDoorFeatureClickListener extends DebouncingOnClickListener {
  final SecretDoorSettingsActivity$$ViewBinder viewBinder;
  final SecretDoorSettingsActivity activity;

  public SecretDoorFeatureClickListener(SecretDoorSettingsActivity$$ViewBinder viewBinder, SecretDoorSettingsActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onFeatureButtonClick();
  }
}
