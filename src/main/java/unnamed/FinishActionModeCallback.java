package unnamed;

import android.view.ActionMode;

/**
 * Finishes the action mode after unhiding. A null mode is tolerated and ignored.
 */
final class FinishActionModeCallback implements htu {
  private final ActionMode actionMode;

  private FinishActionModeCallback(ActionMode actionMode) {
    this.actionMode = actionMode;
  }

  public static htu create(ActionMode actionMode) {
    return new FinishActionModeCallback(actionMode);
  }

  @Override
  public void call() {
    MediaSelectionController.finishActionMode(actionMode);
  }
}
