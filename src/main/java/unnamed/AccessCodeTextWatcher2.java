/*
 * Forwards every text change in a watched field to AlbumLockSettingsActivity.onAccessCodeChanged,
 * passing the current text; the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galtetor.app.settings.view.AlbumLockSettingsActivity;
import com.galtetor.app.settings.view.AlbumLockSettingsActivity$$ViewBinder;

public class AccessCodeTextWatcher2 implements TextWatcher {
  final AlbumLockSettingsActivity$$ViewBinder binder;

  final AlbumLockSettingsActivity activity;

  public AccessCodeTextWatcher2(AlbumLockSettingsActivity$$ViewBinder binder, AlbumLockSettingsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
  }

  @Override
  public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    // p0 is the whole text after the change, not just the edited span, so the activity sees the
    // complete code on each keystroke.
    activity.onAccessCodeChanged(p0);
  }

  @Override
  public void afterTextChanged(Editable p0) {
  }
}
