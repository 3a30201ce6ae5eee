/*
 * Shared Func0 singleton whose call() delegates to App.createPremium() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreatePremiumSupplier implements Func0 {
  private static final CreatePremiumSupplier INSTANCE = new CreatePremiumSupplier();

  private CreatePremiumSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createPremium();
  }
}
