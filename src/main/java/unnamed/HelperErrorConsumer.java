package unnamed;

/**
 * Routes each received Throwable to the helper's onRequireFilesError handler; other types throw.
 */
final class HelperErrorConsumer implements htv {

  private final MediaSelectionController helper;

  private HelperErrorConsumer(MediaSelectionController helper) {
    this.helper = helper;
  }

  public static htv create(MediaSelectionController helper) {
    return new HelperErrorConsumer(helper);
  }

  @Override
  public void call(Object throwable) {
    helper.onRequireFilesError((Throwable) throwable);
  }
}
