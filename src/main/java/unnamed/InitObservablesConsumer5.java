/*
 * Shared stateless action that passes each emitted BlobRecord2 to
 * StorageManifest.downloadOriginalAndPreviews; InitObservablesConsumer6 does the same through
 * downloadPreviewsAndOriginal.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Action1;

public final class InitObservablesConsumer5 implements Action1 {
  private static final InitObservablesConsumer5 INSTANCE = new InitObservablesConsumer5();

  private InitObservablesConsumer5() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(final Object blob) {
    StorageManifest.downloadOriginalAndPreviews((BlobRecord2) blob);
  }
}
