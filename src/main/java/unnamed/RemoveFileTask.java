/*
 * Defers removing one DocumentRecord: run() passes the captured file to
 * manifest.removeFileAndRecords, so the removal happens on whatever thread calls run().
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

public final class RemoveFileTask implements Runnable {
  private final StorageManifest manifest;
  private final DocumentRecord file;

  private RemoveFileTask(final StorageManifest manifest, final DocumentRecord file) {
    this.manifest = manifest;
    this.file = file;
  }

  public static Runnable create(final StorageManifest manifest, final DocumentRecord file) {
    return new RemoveFileTask(manifest, file);
  }

  @Override
  public void run() {
    manifest.removeFileAndRecords(file);
  }
}
