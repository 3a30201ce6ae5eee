/*
 * Rx completion action that reruns the presenter's refreshUi. enableSpaceSaver subscribes it to
 * the space-save job so byte counts update when that job finishes.
 */
package unnamed;

import rx.functions.Action0;

final class RefreshAction implements Action0 {
  private final PrivateCloudPresenter presenter;

  private RefreshAction(PrivateCloudPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(PrivateCloudPresenter presenter) {
    return new RefreshAction(presenter);
  }

  @Override
  public void call() {
    presenter.refreshUi();
  }
}
