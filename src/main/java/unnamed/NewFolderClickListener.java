/*
 * Click handler for the new-folder dialog's positive button. It captures the name field, the
 * selected items, the action mode and the dialog. A click forwards them, with the clicked view, to
 * onNewFolderConfirmed, which validates the name, creates the folder, moves the items and
 * dismisses the dialog only when that succeeds.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;

import java.util.Set;

final class NewFolderClickListener implements View.OnClickListener {
  private final EditText nameField;
  private final Set items;
  private final ActionMode actionMode;
  private final MediaSelectionController controller;
  private final AlertDialog dialog;

  private NewFolderClickListener(MediaSelectionController controller, EditText editText, Set set,
      ActionMode actionMode, AlertDialog dialog) {
    this.controller = controller;
    this.nameField = editText;
    this.items = set;
    this.actionMode = actionMode;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(MediaSelectionController controller, EditText editText, Set set,
      ActionMode actionMode, AlertDialog dialog) {
    return new NewFolderClickListener(controller, editText, set, actionMode, dialog);
  }

  @Override
  public void onClick(View view) {
    controller.onNewFolderConfirmed(nameField, items, actionMode, dialog, view);
  }
}
