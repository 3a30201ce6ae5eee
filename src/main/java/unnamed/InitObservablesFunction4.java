/*
 * Shared mapper from a ChangeSet.RecordChanges value to whatever StorageManifest.asBlobRecord
 * returns for it; any input that is not RecordChanges fails the cast.
 */
package unnamed;

import com.getkeepsafe.manifests.ChangeSet;
import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func1;

public final class InitObservablesFunction4 implements Func1 {
  private static final InitObservablesFunction4 INSTANCE = new InitObservablesFunction4();

  private InitObservablesFunction4() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object changes) {
    return StorageManifest.asBlobRecord((ChangeSet.RecordChanges) changes);
  }
}
