/*
 * Rx map step used by refreshUi. It casts each emitted manifest to MediaManifest and returns the
 * presenter's computeSizes result, a Pair of saved bytes and total file bytes.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;

import rx.functions.Func1;

final class ManifestSizeFunction implements Func1 {
  private final PrivateCloudPresenter presenter;

  private ManifestSizeFunction(PrivateCloudPresenter presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(PrivateCloudPresenter presenter) {
    return new ManifestSizeFunction(presenter);
  }

  @Override
  public Object call(Object t1) {
    return presenter.computeSizes((MediaManifest) t1);
  }
}
