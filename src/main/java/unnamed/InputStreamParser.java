/*
 * Shared Rx function that parses a manifest InputStream into its ManifestItem collection through
 * ManifestConverter.parseManifestItems. AtomicFileUtils.readWithRetry uses it as the reader.
 */
package unnamed;

import java.io.InputStream;
import java.util.Collection;
import rx.functions.Func1;

final class InputStreamParser implements Func1<InputStream, Collection<ManifestItem>> {
  private static final InputStreamParser INSTANCE = new InputStreamParser();

  private InputStreamParser() {}

  public static Func1<InputStream, Collection<ManifestItem>> get() {
    return INSTANCE;
  }

  @Override public Collection<ManifestItem> call(InputStream inputStream) {
      return ManifestConverter.parseManifestItems(inputStream);
  }
}
