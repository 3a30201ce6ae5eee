/*
 * Shared Func0 singleton whose call() delegates to App.createDeviceInfo() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateDeviceInfoSupplier implements Func0 {
  private static final CreateDeviceInfoSupplier INSTANCE = new CreateDeviceInfoSupplier();

  private CreateDeviceInfoSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createDeviceInfo();
  }
}
