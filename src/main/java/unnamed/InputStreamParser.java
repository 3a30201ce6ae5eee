package unnamed;

import java.io.InputStream;
import java.util.Collection;

/**
 * Singleton that lets AtomicFileUtils.readWithRetry parse a manifest stream into its items.
 */
final class InputStreamParser implements Function<InputStream, Collection<ManifestItem>> {
  private static final InputStreamParser INSTANCE = new InputStreamParser();

  private InputStreamParser() {}

  public static Function<InputStream, Collection<ManifestItem>> get() {
    return INSTANCE;
  }

  @Override public Collection<ManifestItem> call(InputStream inputStream) {
      return ManifestConverter.parseManifestItems(inputStream);
  }
}
