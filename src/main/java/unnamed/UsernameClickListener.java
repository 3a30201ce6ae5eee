/*
 * Debounced click handler that calls AccountSettingsActivity.onUsernameClick;
 * DebouncingOnClickListener routes the click into doClick and drops repeat taps arriving in quick
 * succession.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.AccountSettingsActivity;
import com.galtetor.app.settings.view.AccountSettingsActivity$$ViewBinder;

public class UsernameClickListener extends DebouncingOnClickListener {
  final AccountSettingsActivity$$ViewBinder binder;

  final AccountSettingsActivity activity;

  public UsernameClickListener(AccountSettingsActivity$$ViewBinder binder, AccountSettingsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    // p0 is not used, so the activity gets no reference to the clicked view.
    activity.onUsernameClick();
  }
}
