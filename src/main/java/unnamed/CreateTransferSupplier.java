/*
 * Shared Func0 singleton whose call() delegates to App.createTransfer() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateTransferSupplier implements Func0 {
  private static final CreateTransferSupplier INSTANCE = new CreateTransferSupplier();

  private CreateTransferSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createTransfer();
  }
}
