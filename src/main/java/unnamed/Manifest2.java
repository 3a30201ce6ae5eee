/*
 * Parsed manifest: an id plus items keyed by strUuid.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Manifest2 {
  public UUID manifestId;
  public final Map<String, ManifestItem> items;

  public Manifest2(UUID manifestId, List<ManifestItem> items) {
    this.manifestId = manifestId;
    this.items = new LinkedHashMap<>();
    for (ManifestItem item : items) {
      // Null entries are dropped. A repeated uuid overwrites the earlier item but keeps its first
      // position, because LinkedHashMap keeps insertion order on a re-put.
      if (item != null) {
        this.items.put(item.strUuid, item);
      }
    }
  }
}
