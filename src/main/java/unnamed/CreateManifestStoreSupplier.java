/*
 * Shared Func0 singleton whose call() delegates to App.createManifestStore() on every invocation,
 * for places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateManifestStoreSupplier implements Func0 {
  private static final CreateManifestStoreSupplier INSTANCE = new CreateManifestStoreSupplier();

  private CreateManifestStoreSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createManifestStore();
  }
}
