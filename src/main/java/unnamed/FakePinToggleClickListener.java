/*
 * Debounced click handler that calls onFeatureToggle on the fake PIN settings activity.
 * ButterKnife's base class drops rapid repeat clicks before doClick runs, so a fast double tap
 * does not toggle the feature twice.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.FakePinSettingsActivity;
import com.galtetor.app.settings.view.FakePinSettingsActivity$$ViewBinder;

public class FakePinToggleClickListener extends DebouncingOnClickListener {
  final FakePinSettingsActivity$$ViewBinder viewBinder;
  final FakePinSettingsActivity activity;

  public FakePinToggleClickListener(FakePinSettingsActivity$$ViewBinder viewBinder, FakePinSettingsActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onFeatureToggle();
  }
}
