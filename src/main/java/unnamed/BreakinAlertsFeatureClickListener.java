/*
 * Routes a click on the break-in alerts screen's feature button to onFeatureButtonClick on the
 * activity. ButterKnife's debouncing base class filters out rapid repeat taps before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.BreakinAlertsSettingsActivity;
import com.galtetor.app.settings.view.BreakinAlertsSettingsActivity$$ViewBinder;

public class BreakinAlertsFeatureClickListener extends DebouncingOnClickListener {
  final BreakinAlertsSettingsActivity$$ViewBinder viewBinder;
  /**
   * Both references are fixed at construction, so a click only ever reaches the activity this
   * listener was built for.
   */
  final BreakinAlertsSettingsActivity activity;

  public BreakinAlertsFeatureClickListener(BreakinAlertsSettingsActivity$$ViewBinder viewBinder, BreakinAlertsSettingsActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onFeatureButtonClick();
  }
}
