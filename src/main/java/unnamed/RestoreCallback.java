package unnamed;

import java.util.Set;

/**
 * Passed to requireOriginalsThen by restoreItems. It commits exactly the set it was created with.
 */
final class RestoreCallback implements htu {
  private final MediaSelectionController controller;
  private final Set items;

  private RestoreCallback(MediaSelectionController controller, Set set) {
    this.controller = controller;
    this.items = set;
  }

  public static htu create(MediaSelectionController controller, Set set) {
    return new RestoreCallback(controller, set);
  }

  @Override
  public void call() {
    controller.commitRestore(items);
  }
}
