/*
 * Shared stateless action that passes each emitted BlobRecord2 to
 * StorageManifest.downloadPreviewsAndOriginal; InitObservablesConsumer5 does the same through
 * downloadOriginalAndPreviews.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Action1;

public final class InitObservablesConsumer6 implements Action1 {
  private static final InitObservablesConsumer6 INSTANCE = new InitObservablesConsumer6();

  private InitObservablesConsumer6() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(final Object blob) {
    StorageManifest.downloadPreviewsAndOriginal((BlobRecord2) blob);
  }
}
