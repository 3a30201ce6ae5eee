/*
 * Forwards each change in the access-code field to PasswordResetActivity.onAccessCodeChanged,
 * passing the field's current text; the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galtetor.app.lockscreen.view.PasswordResetActivity;
import com.galtetor.app.lockscreen.view.PasswordResetActivity$$ViewBinder;

public class AccessCodeTextWatcher implements TextWatcher {
  final PasswordResetActivity$$ViewBinder binder;
  final PasswordResetActivity activity;

  public AccessCodeTextWatcher(PasswordResetActivity$$ViewBinder binder, PasswordResetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // Runs on every edit, deletions included, so the activity sees the text as it stands after
    // each keystroke.
    activity.onAccessCodeChanged(charSequence);
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
