/*
 * Debounced click handler that calls AccountSettingsActivity.onRestorePurchasesClick;
 * DebouncingOnClickListener routes the click into doClick and ignores repeat taps in quick
 * succession, so one burst gives at most one call.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.AccountSettingsActivity;
import com.galtetor.app.settings.view.AccountSettingsActivity$$ViewBinder;

public class RestorePurchasesClickListener extends DebouncingOnClickListener {
  final AccountSettingsActivity$$ViewBinder binder;

  final AccountSettingsActivity activity;

  public RestorePurchasesClickListener(AccountSettingsActivity$$ViewBinder binder, AccountSettingsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onRestorePurchasesClick();
  }
}
