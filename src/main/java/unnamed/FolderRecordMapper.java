/*
 * Shared stateless Rx function that maps a FolderEntry to its key by calling
 * MediaManifestMigration.getFolderKey.
 */
package unnamed;

import rx.functions.Func1;

final class FolderRecordMapper implements Func1<FolderEntry, String> {
  private static final FolderRecordMapper INSTANCE = new FolderRecordMapper();

  private FolderRecordMapper() {}

  public static Func1<FolderEntry, String> get() {
    return INSTANCE;
  }

  @Override public String call(FolderEntry folder) {
      return MediaManifestMigration.getFolderKey(folder);
  }
}
