/*
 * Rx Action0 that, when called, passes the wrapped action to
 * MediaSelectionController.dismissProgressThen. Whether and when the action runs is left to that
 * controller.
 */
package unnamed;

import rx.functions.Action0;

final class HelperActionRunner implements Action0 {

  private final MediaSelectionController helper;
  private final Action0 action;

  private HelperActionRunner(MediaSelectionController helper, Action0 action) {
    this.helper = helper;
    this.action = action;
  }

  public static Action0 create(MediaSelectionController helper, Action0 action) {
    return new HelperActionRunner(helper, action);
  }

  @Override
  public void call() {
    helper.dismissProgressThen(action);
  }
}
