/*
 * Glide data fetcher that returns an object it already holds, with nothing to load, clean up or
 * cancel. Its id is built from the loader's url.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

class ObjectDataFetcher<T> implements DataFetcher<T> {
  final UrlModelLoader model;
  final T data;

  ObjectDataFetcher(UrlModelLoader model, T data) {
    this.model = model;
    this.data = data;
  }

  @Override
  public T loadData(Priority priority) throws Exception {
    return data;
  }

  @Override
  public void cleanup() {
    // Intentionally empty.
  }

  @Override
  public void cancel() {
    // Intentionally empty.
  }

  @Override
  public String getId() {
    // Two fetchers with the same url share an id, whatever data they hold.
    return "GenericDataFetcher(id = " + model.url + ")";
  }
}
