package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createTransfer.
 */
public final class CreateTransferSupplier implements hua {
  private static final CreateTransferSupplier INSTANCE = new CreateTransferSupplier();

  private CreateTransferSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createTransfer();
  }
}
