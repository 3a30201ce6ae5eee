package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

/**
 * Captures one name and passes it with each BlobRecord2 to the manifest handler.
 */
public final class MatchingNameFunction implements Function {
  private final String name;

  private MatchingNameFunction(final String name) {
    this.name = name;
  }

  public static Function create(final String name) {
    return new MatchingNameFunction(name);
  }

  @Override
  public Object call(final Object blob) {
    return StorageManifest._lambda$null$13(name, (BlobRecord2) blob);
  }
}
