/*
 * Predicate bound to one string at creation; call() passes that string, together with a
 * BlobRecord2, to StorageManifest.hasIdPrefix and returns its answer.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;
import rx.functions.Func1;

public final class MatchingNameFunction implements Func1 {
  private final String name;

  private MatchingNameFunction(final String name) {
    this.name = name;
  }

  public static Func1 create(final String name) {
    return new MatchingNameFunction(name);
  }

  @Override
  public Object call(final Object blob) {
    return StorageManifest.hasIdPrefix(name, (BlobRecord2) blob);
  }
}
