/*
 * Gson adapter for Manifest2 that reads and writes an object of the form {"manifest_id": string,
 * "items": [...]}. Each item is handled by the Gson instance passed in, so ManifestItem uses that
 * instance's normal field mapping.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class ManifestTypeAdapter extends TypeAdapter<Manifest2> {
  private final Gson gson;

  ManifestTypeAdapter(Gson gson) {
    this.gson = gson;
  }

  /**
   * Writes manifest_id first and then the items in map order. manifestId must be non-null, because
   * it is written through toString.
   */
  @Override public void write(JsonWriter out, Manifest2 value) throws IOException {
    out.beginObject();

    out.name("manifest_id")
        .value(value.manifestId.toString());

    out.name("items");
    out.beginArray();
    for (ManifestItem item : value.items.values()) {
      this.gson.toJson(item, ManifestItem.class, out);
    }
    out.endArray();

    out.endObject();
  }

  /**
   * The two keys may appear in either order. Any other key throws JsonParseException instead of
   * being skipped. A missing manifest_id leaves the id null, and null array entries are added as
   * null and then dropped by Manifest2.
   */
  @Override public Manifest2 read(JsonReader in) throws IOException {
    in.beginObject();
    UUID manifestId = null;
    List<ManifestItem> items = null;

    while (in.hasNext()) {
      String name = in.nextName();
      if ("manifest_id".equals(name)) {
        manifestId = UUID.fromString(in.nextString());

      } else if ("items".equals(name)) {
        items = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
          ManifestItem item = this.gson.fromJson(in, ManifestItem.class);
          items.add(item);
        }
        in.endArray();

      } else {
        throw new JsonParseException("Invalid name: " + name);
      }
    }
    in.endObject();

    return new Manifest2(manifestId, items);
  }
}
