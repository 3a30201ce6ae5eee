/*
 * Shared Func0 singleton whose call() delegates to App.createHttpClient() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateHttpClientSupplier implements Func0 {
  private static final CreateHttpClientSupplier INSTANCE = new CreateHttpClientSupplier();

  private CreateHttpClientSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createHttpClient();
  }
}
