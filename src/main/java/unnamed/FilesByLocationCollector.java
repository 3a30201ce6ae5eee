/*
 * Accumulator that groups documents by location: each accept passes the shared Map and one
 * DocumentRecord to StorageManifest.addToLocationMap. Because accept returns nothing, the map is
 * the only carrier of results, and NewHashMapSupplier can provide an empty map to start from.
 */
package unnamed;

import java.util.function.BiConsumer;

import com.galtetor.core.manifests.storage.StorageManifest;

import java.util.Map;

public final class FilesByLocationCollector implements BiConsumer {
  private static final FilesByLocationCollector INSTANCE = new FilesByLocationCollector();

  private FilesByLocationCollector() {}

  public static BiConsumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object filesByLocation, final Object document) {
    StorageManifest.addToLocationMap((Map) filesByLocation, (DocumentRecord) document);
  }
}
