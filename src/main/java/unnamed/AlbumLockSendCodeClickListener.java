/*
 * Debounced click handler calling AlbumLockSettingsActivity.onSendAccessCodeClick; since it
 * extends DebouncingOnClickListener, a burst of taps yields one call, and the clicked view p0 is
 * not passed on.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.settings.view.AlbumLockSettingsActivity;
import com.galtetor.app.settings.view.AlbumLockSettingsActivity$$ViewBinder;

public class AlbumLockSendCodeClickListener extends DebouncingOnClickListener {
  final AlbumLockSettingsActivity$$ViewBinder binder;

  final AlbumLockSettingsActivity activity;

  public AlbumLockSendCodeClickListener(AlbumLockSettingsActivity$$ViewBinder binder, AlbumLockSettingsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onSendAccessCodeClick();
  }
}
