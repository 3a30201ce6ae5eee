/*
 * Rx Action0 that captures MigrationPrefs and a MediaManifestType and, when called, runs
 * MediaManifestMigration.migrateStorage with both.
 */
package unnamed;

import rx.functions.Action0;

final class StorageActionTask implements Action0 {
  private final MigrationPrefs storage;
  private final MediaManifestType location;

  private StorageActionTask(MigrationPrefs storage, MediaManifestType location) {
    this.storage = storage;
    this.location = location;
  }

  public static Action0 create(MigrationPrefs storage, MediaManifestType location) {
    return new StorageActionTask(storage, location);
  }

  @Override public void call() {
    MediaManifestMigration.migrateStorage(storage, location);
  }
}
