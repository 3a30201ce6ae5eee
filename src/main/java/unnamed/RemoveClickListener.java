/*
 * Click handler for the remove confirmation's positive button, created by showRemoveDialog. A
 * click forwards the captured items, dialog and action mode to onRemoveConfirmed. That method
 * removes the items, shows a count toast, dismisses the dialog and finishes the mode when one
 * exists.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.ActionMode;
import android.view.View;

import java.util.Set;

final class RemoveClickListener implements View.OnClickListener {
  private final AlertDialog dialog;
  private final Set items;
  private final ActionMode mode;
  private final MediaSelectionController controller;

  private RemoveClickListener(MediaSelectionController controller, Set set, AlertDialog dialog, ActionMode actionMode) {
    this.controller = controller;
    this.items = set;
    this.dialog = dialog;
    this.mode = actionMode;
  }

  public static View.OnClickListener create(MediaSelectionController controller, Set set, AlertDialog dialog,
      ActionMode actionMode) {
    return new RemoveClickListener(controller, set, dialog, actionMode);
  }

  @Override
  public void onClick(View view) {
    controller.onRemoveConfirmed(items, dialog, mode, view);
  }
}
