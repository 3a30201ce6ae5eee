/*
 * Deferred action that deleteItems builds and hands to requireOriginalsThen, which runs it
 * directly when every item already has its original. Calling it passes the captured items and
 * action mode to commitDelete.
 */
package unnamed;

import android.view.ActionMode;

import java.util.Set;
import rx.functions.Action0;

final class DeleteCallback implements Action0 {
  private final ActionMode actionMode;
  private final MediaSelectionController controller;
  private final Set items;

  private DeleteCallback(MediaSelectionController controller, Set set, ActionMode actionMode) {
    this.controller = controller;
    this.items = set;
    this.actionMode = actionMode;
  }

  public static Action0 create(MediaSelectionController controller, Set set, ActionMode actionMode) {
    return new DeleteCallback(controller, set, actionMode);
  }

  @Override
  public void call() {
    controller.commitDelete(items, actionMode);
  }
}
