/*
 * Debounced click handler that calls onChangeFakePinClick on the fake PIN settings activity.
 * ButterKnife's base class drops rapid repeat clicks before doClick runs, so one quick double tap
 * does not fire the handler twice.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.FakePinSettingsActivity;
import com.galtetor.app.settings.view.FakePinSettingsActivity$$ViewBinder;

public class FakePinChangeClickListener extends DebouncingOnClickListener {
  final FakePinSettingsActivity$$ViewBinder viewBinder;
  final FakePinSettingsActivity activity;

  public FakePinChangeClickListener(FakePinSettingsActivity$$ViewBinder viewBinder, FakePinSettingsActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onChangeFakePinClick();
  }
}
