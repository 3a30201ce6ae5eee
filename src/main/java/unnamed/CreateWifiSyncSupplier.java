/*
 * Shared Func0 singleton whose call() delegates to App.createWifiSync() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateWifiSyncSupplier implements Func0 {
  private static final CreateWifiSyncSupplier INSTANCE = new CreateWifiSyncSupplier();

  private CreateWifiSyncSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createWifiSync();
  }
}
