/*
 * Subscriber action that hands each emitted BlobRecord2 to manifest.removeRecord. Because it holds
 * a manifest, it is built per manifest through create() instead of being a shared singleton.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Action1;

public final class RemoveRecordConsumer implements Action1 {
  private final StorageManifest manifest;

  private RemoveRecordConsumer(final StorageManifest manifest) {
    this.manifest = manifest;
  }

  public static Action1 create(StorageManifest manifest) {
    return new RemoveRecordConsumer(manifest);
  }

  @Override
  public void call(final Object blob) {
    manifest.removeRecord((BlobRecord2) blob);
  }
}
