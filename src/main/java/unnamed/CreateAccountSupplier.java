/*
 * Shared Func0 singleton whose call() delegates to App.createAccount() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateAccountSupplier implements Func0 {
  private static final CreateAccountSupplier INSTANCE = new CreateAccountSupplier();

  private CreateAccountSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createAccount();
  }
}
