/*
 * Rx action bound to one MediaManifest that adds each FolderEntry it receives to that manifest
 * through MediaManifestMigration.addFolder.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Action1;

final class ManifestFolderConsumer implements Action1<FolderEntry> {
  private final MediaManifest manifest;

  private ManifestFolderConsumer(MediaManifest manifest) {
    this.manifest = manifest;
  }

  public static Action1<FolderEntry> create(MediaManifest manifest) {
    return new ManifestFolderConsumer(manifest);
  }

  @Override public void call(FolderEntry folder) {
    MediaManifestMigration.addFolder(manifest, folder);
  }
}
