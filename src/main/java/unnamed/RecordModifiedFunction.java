/*
 * Shared predicate over ChangeSet.RecordChanges values that returns StorageManifest.isValidChange
 * for each one, letting a filter drop the changes that method rejects.
 */
package unnamed;

import com.getkeepsafe.manifests.ChangeSet;
import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func1;

public final class RecordModifiedFunction implements Func1 {
  private static final RecordModifiedFunction INSTANCE = new RecordModifiedFunction();

  private RecordModifiedFunction() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object changes) {
    return StorageManifest.isValidChange((ChangeSet.RecordChanges) changes);
  }
}
