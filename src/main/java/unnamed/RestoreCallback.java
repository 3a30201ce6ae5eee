/*
 * Deferred action built by restoreItems and run through requireOriginalsThen. Calling it hands the
 * captured item set to commitRestore, which sends it with the controller's album id.
 */
package unnamed;

import java.util.Set;
import rx.functions.Action0;

final class RestoreCallback implements Action0 {
  private final MediaSelectionController controller;
  private final Set items;

  private RestoreCallback(MediaSelectionController controller, Set set) {
    this.controller = controller;
    this.items = set;
  }

  public static Action0 create(MediaSelectionController controller, Set set) {
    return new RestoreCallback(controller, set);
  }

  @Override
  public void call() {
    controller.commitRestore(items);
  }
}
