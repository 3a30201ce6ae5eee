package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createManifestRepo.
 */
public final class CreateManifestRepoSupplier implements hua {
  private static final CreateManifestRepoSupplier INSTANCE = new CreateManifestRepoSupplier();

  private CreateManifestRepoSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createManifestRepo();
  }
}
