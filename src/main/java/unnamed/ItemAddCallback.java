package unnamed;

/**
 * Puts each newly observed folder at the front of the controller's move-target list.
 */
final class ItemAddCallback implements htv {
  private final MediaSelectionController controller;

  private ItemAddCallback(MediaSelectionController controller) {
    this.controller = controller;
  }

  public static htv create(MediaSelectionController controller) {
    return new ItemAddCallback(controller);
  }

  @Override
  public void call(Object object) {
    controller.prependItem((Album) object);
  }
}
