package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createFileStore.
 */
public final class CreateFileStoreSupplier implements hua {
  private static final CreateFileStoreSupplier INSTANCE = new CreateFileStoreSupplier();

  private CreateFileStoreSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createFileStore();
  }
}
