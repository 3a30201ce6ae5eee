/*
 * Glide model loader whose fetcher is built from this loader and the model itself, so the model
 * type doubles as the data type. The url must be non-null.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

public class UrlModelLoader<T> implements ModelLoader<T, T> {
    final String url;

    public UrlModelLoader(String url) {
        this.url = Preconditions.checkNotNull(url);
    }

    @Override
    public DataFetcher<T> getResourceFetcher(T model, int width, int height) {
        return new ObjectDataFetcher<>(this, model);
    }
}
