package unnamed;

/**
 * Forwards each Integer count to the helper's progress; non-Integer input throws
 * ClassCastException.
 */
final class HelperIntConsumer implements htv {

  private final MediaSelectionController helper;

  private HelperIntConsumer(MediaSelectionController helper) {
    this.helper = helper;
  }

  public static htv create(MediaSelectionController helper) {
    return new HelperIntConsumer(helper);
  }

  @Override
  public void call(Object count) {
    helper.setProgress((Integer) count);
  }
}
