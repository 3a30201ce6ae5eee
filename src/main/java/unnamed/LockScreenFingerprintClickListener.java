/*
 * Debounced handler for the fingerprint unlock row on the lock screen settings screen; it calls
 * onFingerprintUnlockClick on the activity. ButterKnife's base class filters out rapid repeat
 * taps, so a quick double tap produces a single call.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.LockScreenSettingsActivity;
import com.galtetor.app.settings.view.LockScreenSettingsActivity$$ViewBinder;

public class LockScreenFingerprintClickListener extends DebouncingOnClickListener {
  final LockScreenSettingsActivity$$ViewBinder viewBinder;
  final LockScreenSettingsActivity activity;

  public LockScreenFingerprintClickListener(LockScreenSettingsActivity$$ViewBinder viewBinder, LockScreenSettingsActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onFingerprintUnlockClick();
  }
}
