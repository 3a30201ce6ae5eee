/*
 * A single shared Func0 whose call() invokes App.createFamilyVault() each time and returns that
 * result untyped, caching nothing.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class FilesConnectionManagerSupplier implements Func0 {
  private static final FilesConnectionManagerSupplier INSTANCE = new FilesConnectionManagerSupplier();

  private FilesConnectionManagerSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createFamilyVault();
  }
}
