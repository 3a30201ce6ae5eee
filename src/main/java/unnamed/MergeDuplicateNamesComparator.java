/*
 * Orders pairs of FolderRecord by delegating to StorageManifest.compareModifiedTime, so any sort
 * using it follows that method's sign convention. Comparing elements of any other type fails the
 * casts.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

import java.util.Comparator;

public final class MergeDuplicateNamesComparator implements Comparator {
  private static final MergeDuplicateNamesComparator INSTANCE = new MergeDuplicateNamesComparator();

  private MergeDuplicateNamesComparator() {}

  public static Comparator getInstance() {
    return INSTANCE;
  }

  @Override
  public int compare(final Object first, final Object second) {
    return StorageManifest.compareModifiedTime((FolderRecord) first, (FolderRecord) second);
  }
}
