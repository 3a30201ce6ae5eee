/*
 * View click handler that keeps an EditText and its AlertDialog together. A click passes both,
 * with the clicked view, to the activity's onUrlConfirmed.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

import android.view.View;
import android.widget.EditText;

import com.galtetor.app.settings.view.LockScreenSettingsActivity;

public final class LockScreenTextClickListener implements View.OnClickListener {
  private final LockScreenSettingsActivity activity;
  /**
   * The EditText itself is passed rather than its text, so whatever the user has typed by the
   * moment of the click is what onUrlConfirmed can read.
   */
  private final EditText editText;
  private final AlertDialog callback;

  private LockScreenTextClickListener(LockScreenSettingsActivity activity, EditText editText,
      AlertDialog callback) {
    this.activity = activity;
    this.editText = editText;
    this.callback = callback;
  }

  /**
   * The constructor is private, so this factory is the only way in, and callers see only the
   * View.OnClickListener type.
   */
  public static View.OnClickListener create(LockScreenSettingsActivity activity, EditText editText,
      AlertDialog callback) {
    return new LockScreenTextClickListener(activity, editText, callback);
  }

  @Override
  public void onClick(View view) {
    activity.onUrlConfirmed(editText, callback, view);
  }
}
