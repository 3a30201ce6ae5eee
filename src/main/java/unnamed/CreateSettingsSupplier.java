/*
 * Shared Func0 singleton whose call() delegates to App.createSettings() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateSettingsSupplier implements Func0 {
  private static final CreateSettingsSupplier INSTANCE = new CreateSettingsSupplier();

  private CreateSettingsSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createSettings();
  }
}
