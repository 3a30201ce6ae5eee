package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createDeviceInfo.
 */
public final class CreateDeviceInfoSupplier implements hua {
  private static final CreateDeviceInfoSupplier INSTANCE = new CreateDeviceInfoSupplier();

  private CreateDeviceInfoSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createDeviceInfo();
  }
}
