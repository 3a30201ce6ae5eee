/*
 * Defers moving a DocumentRecord into a FolderRecord: run() calls the static
 * StorageManifest.applyMove with the file, the target and the time captured at creation. The time
 * is therefore the value passed to create(), not the moment run() executes.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

public final class MoveFileTask implements Runnable {
  private final DocumentRecord file;
  private final FolderRecord target;
  private final long time;

  private MoveFileTask(final DocumentRecord file, final FolderRecord target, final long time) {
    this.file = file;
    this.target = target;
    this.time = time;
  }

  public static Runnable create(final DocumentRecord file, final FolderRecord target, final long time) {
    return new MoveFileTask(file, target, time);
  }

  @Override
  public void run() {
    StorageManifest.applyMove(file, target, time);
  }
}
