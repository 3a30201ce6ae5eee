package unnamed;

import com.getkeepsafe.manifests.ManifestRecord;
import com.galtetor.core.manifests.storage.StorageManifest;

/**
 * Shared stateless function delegating each ManifestRecord to StorageManifest.validRecord. Any
 * other input throws ClassCastException.
 */
public final class ValidRecordFunction implements Function {
  private static final ValidRecordFunction INSTANCE = new ValidRecordFunction();

  private ValidRecordFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object record) {
    return StorageManifest.validRecord((ManifestRecord) record);
  }
}
