/*
 * Click handler that calls AccountSettingsActivity.onAccountTypeClick; extending ButterKnife's
 * DebouncingOnClickListener means doClick runs in place of onClick and repeat taps in quick
 * succession are ignored.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.AccountSettingsActivity;
import com.galtetor.app.settings.view.AccountSettingsActivity$$ViewBinder;

public class AccountTypeClickListener extends DebouncingOnClickListener {
  final AccountSettingsActivity$$ViewBinder binder;

  final AccountSettingsActivity activity;

  public AccountTypeClickListener(AccountSettingsActivity$$ViewBinder binder, AccountSettingsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onAccountTypeClick();
  }
}
