/*
 * Subscriber action that passes each emitted ChangeSet to the manifest captured at creation,
 * through manifest.sync. An emission that is not a ChangeSet fails the cast before sync is
 * reached.
 */
package unnamed;

import com.getkeepsafe.manifests.ChangeSet;
import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Action1;

public final class SyncConsumer implements Action1 {
  private final StorageManifest manifest;

  private SyncConsumer(final StorageManifest manifest) {
    this.manifest = manifest;
  }

  public static Action1 create(StorageManifest manifest) {
    return new SyncConsumer(manifest);
  }

  @Override
  public void call(final Object changeSet) {
    manifest.sync((ChangeSet) changeSet);
  }
}
