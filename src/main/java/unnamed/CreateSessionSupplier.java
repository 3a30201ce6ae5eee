package unnamed;

import com.galtetor.app.App;

/**
 * Stateless singleton; each call returns the result of App.createSession.
 */
public final class CreateSessionSupplier implements hua {
  private static final CreateSessionSupplier INSTANCE = new CreateSessionSupplier();

  private CreateSessionSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createSession();
  }
}
