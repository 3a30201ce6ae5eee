package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createFeatureFlags.
 */
public final class CreateFeatureFlagsSupplier implements hua {
  private static final CreateFeatureFlagsSupplier INSTANCE = new CreateFeatureFlagsSupplier();

  private CreateFeatureFlagsSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createFeatureFlags();
  }
}
