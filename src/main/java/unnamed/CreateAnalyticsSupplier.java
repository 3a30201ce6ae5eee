package unnamed;

import com.galtetor.app.App;

public final class CreateAnalyticsSupplier implements hua {
  private static final CreateAnalyticsSupplier INSTANCE = new CreateAnalyticsSupplier();

  private CreateAnalyticsSupplier() {
  }

  public static hua getInstance() {
    return INSTANCE;
  }

  /**
   * Stateless singleton; each call returns the result of App.createAnalytics.
   */
  @Override public Object call() {
    return App.createAnalytics();
  }
}
