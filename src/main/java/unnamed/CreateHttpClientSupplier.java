package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createHttpClient.
 */
public final class CreateHttpClientSupplier implements hua {
  private static final CreateHttpClientSupplier INSTANCE = new CreateHttpClientSupplier();

  private CreateHttpClientSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createHttpClient();
  }
}
