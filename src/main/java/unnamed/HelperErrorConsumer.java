/*
 * Rx error callback that casts the emitted value to Throwable and passes it to the controller's
 * onRequireFilesError.
 */
package unnamed;

import rx.functions.Action1;

final class HelperErrorConsumer implements Action1 {

  private final MediaSelectionController helper;

  private HelperErrorConsumer(MediaSelectionController helper) {
    this.helper = helper;
  }

  public static Action1 create(MediaSelectionController helper) {
    return new HelperErrorConsumer(helper);
  }

  @Override
  public void call(Object throwable) {
    helper.onRequireFilesError((Throwable) throwable);
  }
}
