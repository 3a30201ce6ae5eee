/*
 * Shared stateless reducer that passes a running Long total and the next Long to
 * StorageManifest.sumLongs; any other argument type fails the casts.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func2;

public final class BytesSumFunction implements Func2 {
  private static final BytesSumFunction INSTANCE = new BytesSumFunction();

  private BytesSumFunction() {}

  public static Func2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object total, final Object bytes) {
    return StorageManifest.sumLongs((Long) total, (Long) bytes);
  }
}
