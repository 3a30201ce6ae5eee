/*
 * Shared predicate that returns StorageManifest.validRecord for each ManifestRecord, letting a
 * filter drop records that method rejects; any other element type fails the cast.
 */
package unnamed;

import com.getkeepsafe.manifests.ManifestRecord;
import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func1;

public final class ValidRecordFunction implements Func1 {
  private static final ValidRecordFunction INSTANCE = new ValidRecordFunction();

  private ValidRecordFunction() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object record) {
    return StorageManifest.validRecord((ManifestRecord) record);
  }
}
