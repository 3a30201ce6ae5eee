package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createAccount.
 */
public final class CreateAccountSupplier implements hua {
  private static final CreateAccountSupplier INSTANCE = new CreateAccountSupplier();

  private CreateAccountSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createAccount();
  }
}
