package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

/**
 * Per-blob step of bytesToDownload. Maps each BlobRecord2 through the manifest's static handler.
 */
public final class BytesToDownloadFunction implements Function {
  private static final BytesToDownloadFunction INSTANCE = new BytesToDownloadFunction();

  private BytesToDownloadFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(final Object blob) {
    return StorageManifest._lambda$bytesToDownload$17((BlobRecord2) blob);
  }
}
