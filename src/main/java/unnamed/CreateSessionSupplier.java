/*
 * Shared Func0 singleton whose call() delegates to App.createSession() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateSessionSupplier implements Func0 {
  private static final CreateSessionSupplier INSTANCE = new CreateSessionSupplier();

  private CreateSessionSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createSession();
  }
}
