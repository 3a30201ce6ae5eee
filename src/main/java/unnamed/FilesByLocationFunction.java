/*
 * Shared stateless predicate over DocumentRecord values that returns StorageManifest.hasLocation;
 * an element of any other type fails the cast.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func1;

public final class FilesByLocationFunction implements Func1 {
  private static final FilesByLocationFunction INSTANCE = new FilesByLocationFunction();

  private FilesByLocationFunction() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object document) {
    return StorageManifest.hasLocation((DocumentRecord) document);
  }
}
