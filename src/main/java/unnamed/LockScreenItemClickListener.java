package unnamed;

import android.view.View;

import com.galtetor.app.settings.view.LockScreenSettingsActivity;

/**
 * Fixes one LockType when created; every click passes that same type, the ConfirmDialog and the
 * view to onSingleChoiceConfirmed.
 */
public final class LockScreenItemClickListener implements View.OnClickListener {
  private final LockScreenSettingsActivity activity;
  private final LockType item;
  private final ConfirmDialog callback;

  private LockScreenItemClickListener(LockScreenSettingsActivity activity, LockType item,
      ConfirmDialog callback) {
    this.activity = activity;
    this.item = item;
    this.callback = callback;
  }

  public static View.OnClickListener create(LockScreenSettingsActivity activity, LockType item,
      ConfirmDialog callback) {
    return new LockScreenItemClickListener(activity, item, callback);
  }

  @Override
  public void onClick(View view) {
    activity.onSingleChoiceConfirmed(item, callback, view);
  }
}
