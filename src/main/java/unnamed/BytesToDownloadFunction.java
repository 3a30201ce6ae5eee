/*
 * Shared stateless predicate over BlobRecord2 values that returns whatever
 * StorageManifest.needsDownload reports, so a filter can keep only those blobs.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func1;

public final class BytesToDownloadFunction implements Func1 {
  private static final BytesToDownloadFunction INSTANCE = new BytesToDownloadFunction();

  private BytesToDownloadFunction() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object blob) {
    return StorageManifest.needsDownload((BlobRecord2) blob);
  }
}
