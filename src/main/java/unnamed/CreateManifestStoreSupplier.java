package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createManifestStore.
 */
public final class CreateManifestStoreSupplier implements hua {
  private static final CreateManifestStoreSupplier INSTANCE = new CreateManifestStoreSupplier();

  private CreateManifestStoreSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createManifestStore();
  }
}
