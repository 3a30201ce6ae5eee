/*
 * Dialog click handler holding one StringRadioAdapter. Each click forwards that adapter, the
 * dialog and the clicked index or button constant to the static
 * LockScreenSettingsActivity.onLockTypeSelected.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.settings.view.LockScreenSettingsActivity;

public final class LockScreenDialogClickListener implements DialogInterface.OnClickListener {
  private final StringRadioAdapter item;

  private LockScreenDialogClickListener(StringRadioAdapter item) {
    this.item = item;
  }

  public static DialogInterface.OnClickListener create(StringRadioAdapter item) {
    return new LockScreenDialogClickListener(item);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LockScreenSettingsActivity.onLockTypeSelected(item, dialog, which);
  }
}
