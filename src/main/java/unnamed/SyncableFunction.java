/*
 * Shared predicate returning ManifestRecord.syncable() for each element, so a filter keeps only
 * records that report themselves as syncable.
 */
package unnamed;

import com.getkeepsafe.manifests.ManifestRecord;
import rx.functions.Func1;

public final class SyncableFunction implements Func1 {
  private static final SyncableFunction INSTANCE = new SyncableFunction();

  private SyncableFunction() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object record) {
    return ((ManifestRecord) record).syncable();
  }
}
