package unnamed;

import com.getkeepsafe.manifests.ManifestRecord;

/**
 * Maps any ManifestRecord to its syncable result. One shared stateless instance.
 */
public final class SyncableFunction implements Function {
  private static final SyncableFunction INSTANCE = new SyncableFunction();

  private SyncableFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object record) {
    return ((ManifestRecord) record).syncable();
  }
}
