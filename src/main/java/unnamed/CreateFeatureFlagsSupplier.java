/*
 * Shared Func0 singleton whose call() delegates to App.createFeatureFlags() on every invocation,
 * for places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateFeatureFlagsSupplier implements Func0 {
  private static final CreateFeatureFlagsSupplier INSTANCE = new CreateFeatureFlagsSupplier();

  private CreateFeatureFlagsSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createFeatureFlags();
  }
}
