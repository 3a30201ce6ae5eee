package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createMediaSync.
 */
public final class CreateMediaSyncSupplier implements hua {
  private static final CreateMediaSyncSupplier INSTANCE = new CreateMediaSyncSupplier();

  private CreateMediaSyncSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createMediaSync();
  }
}
