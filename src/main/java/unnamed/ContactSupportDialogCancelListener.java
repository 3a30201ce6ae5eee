/*
 * Dialog button listener that forwards each click, with its dialog and item index, to
 * ContactSupportActivity.onCancelClicked. Instances come only from create, because the constructor
 * is private.
 */
package unnamed;

import android.content.DialogInterface;

import com.galtetor.app.help.view.ContactSupportActivity;

public final class ContactSupportDialogCancelListener implements DialogInterface.OnClickListener {
  private final ContactSupportActivity activity;

  private ContactSupportDialogCancelListener(ContactSupportActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(ContactSupportActivity activity) {
    return new ContactSupportDialogCancelListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int item) {
    activity.onCancelClicked(dialog, item);
  }
}
