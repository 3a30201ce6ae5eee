package unnamed;

import java.util.Set;

/**
 * Passed to requireOriginalsThen by moveToTrash. It commits exactly the set it was created with.
 */
final class TrashCallback implements htu {
  private final MediaSelectionController controller;
  private final Set items;

  private TrashCallback(MediaSelectionController controller, Set set) {
    this.controller = controller;
    this.items = set;
  }

  public static htu create(MediaSelectionController controller, Set set) {
    return new TrashCallback(controller, set);
  }

  @Override
  public void call() {
    controller.commitTrash(items);
  }
}
