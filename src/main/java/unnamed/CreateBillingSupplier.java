/*
 * Shared Func0 singleton whose call() delegates to App.createBilling() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateBillingSupplier implements Func0 {
  private static final CreateBillingSupplier INSTANCE = new CreateBillingSupplier();

  private CreateBillingSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createBilling();
  }
}
