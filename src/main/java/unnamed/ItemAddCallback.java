/*
 * Subscriber at the end of the controller's added-folder stream. Each emitted value is cast to
 * Album and put at the front of the controller's album list.
 */
package unnamed;

import rx.functions.Action1;

final class ItemAddCallback implements Action1 {
  private final MediaSelectionController controller;

  private ItemAddCallback(MediaSelectionController controller) {
    this.controller = controller;
  }

  public static Action1 create(MediaSelectionController controller) {
    return new ItemAddCallback(controller);
  }

  @Override
  public void call(Object object) {
    controller.prependItem((Album) object);
  }
}
