/*
 * Maps each legacy file to an import task for the given folder id, with FolderType.MAIN as the
 * second id. A .ksd name becomes an ImportPreManifestTask; any other name becomes an
 * ImportFileTask with a false flag.
 */
package unnamed;

import java.io.File;
import rx.functions.Func1;

final class StorageItemMapper implements Func1<File, StorageTask> {
  private final String folderId;

  private StorageItemMapper(String folderId) {
    this.folderId = folderId;
  }

  public static Func1<File, StorageTask> create(String folderId) {
    return new StorageItemMapper(folderId);
  }

  @Override public StorageTask call(File file) {
    return GaltetorFiles.isKsdName(file.getName())
        ? new ImportPreManifestTask(folderId, FolderType.MAIN.id, file)
        : new ImportFileTask(folderId, FolderType.MAIN.id, file, false);
  }
}
