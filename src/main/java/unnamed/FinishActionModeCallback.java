/*
 * Action that commitDelete passes to the unhide dialog. Calling it ends the captured action mode
 * through finishActionMode, which ignores a null mode.
 */
package unnamed;

import android.view.ActionMode;
import rx.functions.Action0;

final class FinishActionModeCallback implements Action0 {
  private final ActionMode actionMode;

  private FinishActionModeCallback(ActionMode actionMode) {
    this.actionMode = actionMode;
  }

  public static Action0 create(ActionMode actionMode) {
    return new FinishActionModeCallback(actionMode);
  }

  @Override
  public void call() {
    MediaSelectionController.finishActionMode(actionMode);
  }
}
