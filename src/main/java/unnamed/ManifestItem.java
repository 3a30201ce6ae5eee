/*
 * One entry of the old JSON manifest. Gson maps each field by its SerializedName, and
 * ManifestConverter turns the entry into a folder record, or into a file record and blob record.
 */
package unnamed;

import java.util.Map;
import java.util.UUID;
import com.google.gson.annotations.SerializedName;

public class ManifestItem {
  @SerializedName("uuid")  public String strUuid;
  /**
   * This value is divided by 1000 for the record's times and used whole as the record's initial
   * order. lastModified is divided the same way.
   */
  @SerializedName("created_at") public long creationTime;
  @SerializedName("location") public UUID location;
  @SerializedName("original_file_name") public String originalFileName;
  @SerializedName("file_hash") public String fileHash;
  @SerializedName("last_modified") public long lastModified;
  @SerializedName("can_sync") public boolean canSync;
  /**
   * ManifestConverter reads the keys size, exif-orient, cover, password, ss_mode, order and
   * special_type. Any values stored under other keys are not carried over.
   */
  @SerializedName("metadata") public Map<String, String> metadata;
  @SerializedName("to_do") public ToDoStatus toDoStatus;
  @SerializedName("type") public ItemType type;

  @SuppressWarnings("StringBufferReplaceableByString")
  @Override public String toString() {
    return new StringBuilder(1024)
        .append("<ManifestItem ")
        .append(" strUuid='").append(strUuid).append('\'')
        .append(", creationTime=").append(creationTime)
        .append(", location=").append(location)
        .append(", originalFileName='").append(originalFileName).append('\'')
        .append(", fileHash='").append(fileHash).append('\'')
        .append(", lastModified=").append(lastModified)
        .append(", canSync=").append(canSync)
        .append(", metadata=").append(metadata)
        .append(", toDoStatus=").append(toDoStatus)
        .append(", type=").append(type)
        .append(">")
        .toString();
  }
}
