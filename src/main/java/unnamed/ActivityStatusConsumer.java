/*
 * Rx subscriber for transfer progress. Each item is cast to StorageUsage and passed to the
 * presenter's onSyncStatus, so an item of any other type fails the cast.
 */
package unnamed;

import rx.functions.Action1;

final class ActivityStatusConsumer implements Action1 {
  private final PrivateCloudPresenter presenter;

  private ActivityStatusConsumer(PrivateCloudPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PrivateCloudPresenter presenter) {
    return new ActivityStatusConsumer(presenter);
  }

  @Override
  public void call(Object t1) {
    presenter.onSyncStatus((StorageUsage) t1);
  }
}
