/*
 * Dialog click handler that carries one LockTypeRadioAdapter. Each click passes that adapter, the
 * dialog and the clicked item or button index to the static onTimeoutSelected.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.settings.view.LockScreenSettingsActivity;

public final class LockScreenAltDialogClickListener implements DialogInterface.OnClickListener {
  private final LockTypeRadioAdapter choice;

  private LockScreenAltDialogClickListener(LockTypeRadioAdapter choice) {
    this.choice = choice;
  }

  /**
   * The constructor is private, so this factory is the only way in, and callers see only the
   * DialogInterface.OnClickListener type.
   */
  public static DialogInterface.OnClickListener create(LockTypeRadioAdapter choice) {
    return new LockScreenAltDialogClickListener(choice);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LockScreenSettingsActivity.onTimeoutSelected(choice, dialog, which);
  }
}
