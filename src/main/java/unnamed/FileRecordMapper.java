/*
 * Shared stateless Rx function that maps a FileRecord to its key by calling
 * MediaManifestMigration.getFileKey.
 */
package unnamed;

import rx.functions.Func1;

final class FileRecordMapper implements Func1<FileRecord, String> {
  private static final FileRecordMapper INSTANCE = new FileRecordMapper();

  private FileRecordMapper() {}

  public static Func1<FileRecord, String> get() {
    return INSTANCE;
  }

  @Override public String call(FileRecord fileRecord) {
      return MediaManifestMigration.getFileKey(fileRecord);
  }
}
