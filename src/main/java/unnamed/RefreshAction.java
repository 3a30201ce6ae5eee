package unnamed;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Given to the space-save stream so the presenter's size display gets refreshed.
 */
final class RefreshAction implements Action0 {
  private final PrivateCloudPresenter presenter;

  private RefreshAction(PrivateCloudPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(PrivateCloudPresenter presenter) {
    return new RefreshAction(presenter);
  }

  @Override
  @LambdaForm$Hidden
  public void call() {
    presenter.refreshUi();
  }
}
