/*
 * Defers a merge of two folders. The manifest, the isForced flag and both FolderRecords are
 * captured at creation, and run() passes them in that order to manifest.mergeFolderContents.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

public final class MergeFoldersTask implements Runnable {
  private final StorageManifest manifest;
  private final boolean isForced;
  private final FolderRecord first;
  private final FolderRecord second;

  /**
   * This class treats first and second alike; their roles are whatever mergeFolderContents gives
   * its second and third arguments, so swapping them at create() changes the merge.
   */
  private MergeFoldersTask(final StorageManifest manifest, final boolean isForced, final FolderRecord first, final FolderRecord second) {
    this.manifest = manifest;
    this.isForced = isForced;
    this.first = first;
    this.second = second;
  }

  public static Runnable create(StorageManifest manifest, boolean isForced, FolderRecord first, FolderRecord second) {
    return new MergeFoldersTask(manifest, isForced, first, second);
  }

  @Override
  public void run() {
    manifest.mergeFolderContents(isForced, first, second);
  }
}
