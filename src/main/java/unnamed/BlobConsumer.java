/*
 * Rx action bound to one MediaManifestType that passes each BlobRecord it receives, with that
 * location, to MediaManifestMigration.migrateBlob.
 */
package unnamed;

import rx.functions.Action1;

final class BlobConsumer implements Action1<BlobRecord> {
  private final MediaManifestType location;

  private BlobConsumer(MediaManifestType location) {
    this.location = location;
  }

  public static Action1<BlobRecord> create(MediaManifestType location) {
    return new BlobConsumer(location);
  }

  @Override public void call(BlobRecord blob) {
    MediaManifestMigration.migrateBlob(location, blob);
  }
}
