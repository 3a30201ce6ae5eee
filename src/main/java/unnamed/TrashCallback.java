/*
 * Deferred action built by moveToTrash and run through requireOriginalsThen. Calling it passes the
 * captured item set to commitTrash, which sends it with the controller's album id.
 */
package unnamed;

import java.util.Set;
import rx.functions.Action0;

final class TrashCallback implements Action0 {
  private final MediaSelectionController controller;
  private final Set items;

  private TrashCallback(MediaSelectionController controller, Set set) {
    this.controller = controller;
    this.items = set;
  }

  public static Action0 create(MediaSelectionController controller, Set set) {
    return new TrashCallback(controller, set);
  }

  @Override
  public void call() {
    controller.commitTrash(items);
  }
}
