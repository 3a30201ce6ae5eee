/*
 * Supplies ManifestTypeAdapter for Manifest2 or any subclass. For every other type it returns
 * null, which lets Gson fall back to its other factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class ManifestTypeAdapterFactory implements TypeAdapterFactory {

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (Manifest2.class.isAssignableFrom(type.getRawType())) {
      return (TypeAdapter<T>) new ManifestTypeAdapter(gson);
    }
    return null;
  }
}
