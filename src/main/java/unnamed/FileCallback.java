/*
 * Receives loaded BreakinAttempt lists, a ready file with its size in bytes, and flag changes.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface FileCallback extends FlagListener {
  void onItemsLoaded(List<BreakinAttempt> items);

  void onFileReady(File path, long bytes);
}
