/*
 * Shared Func0 singleton whose call() delegates to App.createFileStore() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateFileStoreSupplier implements Func0 {
  private static final CreateFileStoreSupplier INSTANCE = new CreateFileStoreSupplier();

  private CreateFileStoreSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createFileStore();
  }
}
