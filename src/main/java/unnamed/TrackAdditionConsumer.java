/*
 * Accumulator that records each ManifestRecord as an addition in the ChangeSet being built.
 * Because accept returns nothing, the ChangeSet carries the result, and NewChangeSetSupplier can
 * supply it.
 */
package unnamed;

import java.util.function.BiConsumer;

import com.getkeepsafe.manifests.ChangeSet;
import com.getkeepsafe.manifests.ManifestRecord;

public final class TrackAdditionConsumer implements BiConsumer {
  private static final TrackAdditionConsumer INSTANCE = new TrackAdditionConsumer();

  private TrackAdditionConsumer() {}

  public static BiConsumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object changeSet, final Object record) {
    ((ChangeSet) changeSet).trackAddition((ManifestRecord) record);
  }
}
