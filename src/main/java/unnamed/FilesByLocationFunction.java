package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

/**
 * Shared stateless function mapping each DocumentRecord through the manifest's filesByLocation
 * handler.
 */
public final class FilesByLocationFunction implements Function {
  private static final FilesByLocationFunction INSTANCE = new FilesByLocationFunction();

  private FilesByLocationFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object document) {
    return StorageManifest._lambda$filesByLocation$19((DocumentRecord) document);
  }
}
