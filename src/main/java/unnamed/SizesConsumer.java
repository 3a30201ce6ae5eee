/*
 * Rx subscriber at the end of refreshUi. It casts each item to a Pair of saved and total bytes and
 * passes it to the presenter's showSizes.
 */
package unnamed;

import android.util.Pair;

import rx.functions.Action1;

final class SizesConsumer implements Action1 {
  private final PrivateCloudPresenter presenter;

  private SizesConsumer(PrivateCloudPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PrivateCloudPresenter presenter) {
    return new SizesConsumer(presenter);
  }

  @Override
  public void call(Object t1) {
    presenter.showSizes((Pair) t1);
  }
}
