/*
 * Shared Func0 singleton whose call() delegates to App.createMediaSync() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateMediaSyncSupplier implements Func0 {
  private static final CreateMediaSyncSupplier INSTANCE = new CreateMediaSyncSupplier();

  private CreateMediaSyncSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createMediaSync();
  }
}
