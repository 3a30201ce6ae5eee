/*
 * Shared predicate over ChangeSet.RecordChanges values that returns
 * StorageManifest.isBlobFlagCleared for each one; InitObservablesFunction4 maps the same element
 * type to a blob record.
 */
package unnamed;

import com.getkeepsafe.manifests.ChangeSet;
import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func1;

public final class InitObservablesFunction3 implements Func1 {
  private static final InitObservablesFunction3 INSTANCE = new InitObservablesFunction3();

  private InitObservablesFunction3() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object changes) {
    return StorageManifest.isBlobFlagCleared((ChangeSet.RecordChanges) changes);
  }
}
