/*
 * Tells PasswordResetActivity each time the email field's text changes by calling onEmailChanged
 * with no arguments, so the activity must read the field itself.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galtetor.app.lockscreen.view.PasswordResetActivity;
import com.galtetor.app.lockscreen.view.PasswordResetActivity$$ViewBinder;

public class EmailTextWatcher implements TextWatcher {
  final PasswordResetActivity$$ViewBinder binder;
  final PasswordResetActivity activity;

  public EmailTextWatcher(PasswordResetActivity$$ViewBinder binder, PasswordResetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // Fires on every edit, deletions included; beforeTextChanged and afterTextChanged stay empty,
    // so only this callback reaches the activity.
    activity.onEmailChanged();
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
