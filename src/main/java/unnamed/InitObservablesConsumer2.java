/*
 * Subscriber action that hands each emitted value to manifest.deleteUnreferencedFiles. The
 * emission must be a List, or the cast throws ClassCastException before the manifest is reached.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

import java.util.List;
import rx.functions.Action1;

public final class InitObservablesConsumer2 implements Action1 {
  private final StorageManifest manifest;

  private InitObservablesConsumer2(final StorageManifest manifest) {
    this.manifest = manifest;
  }

  public static Action1 create(StorageManifest manifest) {
    return new InitObservablesConsumer2(manifest);
  }

  @Override
  public void call(final Object records) {
    manifest.deleteUnreferencedFiles((List) records);
  }
}
