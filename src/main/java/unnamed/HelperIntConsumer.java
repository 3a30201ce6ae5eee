/*
 * Rx action that unboxes each emitted Integer and reports it to the controller through
 * setProgress. A null value fails at unboxing.
 */
package unnamed;

import rx.functions.Action1;

final class HelperIntConsumer implements Action1 {

  private final MediaSelectionController helper;

  private HelperIntConsumer(MediaSelectionController helper) {
    this.helper = helper;
  }

  public static Action1 create(MediaSelectionController helper) {
    return new HelperIntConsumer(helper);
  }

  @Override
  public void call(Object count) {
    helper.setProgress((Integer) count);
  }
}
