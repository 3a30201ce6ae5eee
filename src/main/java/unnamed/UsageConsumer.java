/*
 * Rx subscriber for network status. It casts each item to NetworkStatus and passes it to
 * onUsageChanged, which copies the wifi-only flag to the view.
 */
package unnamed;

import rx.functions.Action1;

final class UsageConsumer implements Action1 {
  private final PrivateCloudPresenter presenter;

  private UsageConsumer(PrivateCloudPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PrivateCloudPresenter presenter) {
    return new UsageConsumer(presenter);
  }

  @Override
  public void call(Object t1) {
    presenter.onUsageChanged((NetworkStatus) t1);
  }
}
