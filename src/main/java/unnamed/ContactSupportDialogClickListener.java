/*
 * Dialog button listener that forwards each click, with its dialog and item index, to
 * ContactSupportActivity.onUpdateClicked. Instances come only from create, because the constructor
 * is private.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.help.view.ContactSupportActivity;

public final class ContactSupportDialogClickListener implements DialogInterface.OnClickListener {
  private final ContactSupportActivity activity;

  private ContactSupportDialogClickListener(ContactSupportActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(ContactSupportActivity activity) {
    return new ContactSupportDialogClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int item) {
    activity.onUpdateClicked(dialog, item);
  }
}
