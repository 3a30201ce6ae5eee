package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createBilling.
 */
public final class CreateBillingSupplier implements hua {
  private static final CreateBillingSupplier INSTANCE = new CreateBillingSupplier();

  private CreateBillingSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createBilling();
  }
}
