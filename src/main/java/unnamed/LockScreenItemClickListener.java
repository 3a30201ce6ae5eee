package unnamed;

import android.support.v7.app.AlertDialog;

import android.view.View;

import com.galtetor.app.settings.view.LockScreenSettingsActivity;

/**
 * Fixes one LockType when created; every click passes that same type, the AlertDialog and the
 * view to onSingleChoiceConfirmed.
 */
public final class LockScreenItemClickListener implements View.OnClickListener {
  private final LockScreenSettingsActivity activity;
  private final LockType item;
  /**
   * The dialog is stored under the name callback and passed through unchanged on each click.
   */
  private final AlertDialog callback;

  private LockScreenItemClickListener(LockScreenSettingsActivity activity, LockType item,
      AlertDialog callback) {
    this.activity = activity;
    this.item = item;
    this.callback = callback;
  }

  /**
   * The constructor is private, so this factory is the only way to build the listener, and callers
   * receive only the View.OnClickListener type.
   */
  public static View.OnClickListener create(LockScreenSettingsActivity activity, LockType item,
      AlertDialog callback) {
    return new LockScreenItemClickListener(activity, item, callback);
  }

  @Override
  public void onClick(View view) {
    activity.onSingleChoiceConfirmed(item, callback, view);
  }
}
