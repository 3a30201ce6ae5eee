package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createSettings.
 */
public final class CreateSettingsSupplier implements hua {
  private static final CreateSettingsSupplier INSTANCE = new CreateSettingsSupplier();

  private CreateSettingsSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createSettings();
  }
}
