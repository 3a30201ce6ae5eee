package unnamed;

/**
 * Passes the model unchanged to an ObjectDataFetcher. The url must be non-null.
 */
public class UrlModelLoader<T> implements ayb<T, T> {
    final String url;

    public UrlModelLoader(String url) {
        this.url = Migrations.checkNotNull(url);
    }

    @Override
    public aub<T> a(T model, int width, int height) {
        return new ObjectDataFetcher<>(this, model);
    }
}
