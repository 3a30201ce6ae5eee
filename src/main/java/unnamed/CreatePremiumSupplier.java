package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createPremium.
 */
public final class CreatePremiumSupplier implements hua {
  private static final CreatePremiumSupplier INSTANCE = new CreatePremiumSupplier();

  private CreatePremiumSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createPremium();
  }
}
