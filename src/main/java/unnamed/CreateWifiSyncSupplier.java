package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createWifiSync.
 */
public final class CreateWifiSyncSupplier implements hua {
  private static final CreateWifiSyncSupplier INSTANCE = new CreateWifiSyncSupplier();

  private CreateWifiSyncSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createWifiSync();
  }
}
