/*
 * Shared Func0 singleton whose call() delegates to App.createAnalytics() on every invocation, for
 * places that expect an Rx factory.
 */
package unnamed;

import com.galtetor.app.App;
import rx.functions.Func0;

public final class CreateAnalyticsSupplier implements Func0 {
  private static final CreateAnalyticsSupplier INSTANCE = new CreateAnalyticsSupplier();

  private CreateAnalyticsSupplier() {
  }

  public static Func0 getInstance() {
    return INSTANCE;
  }

  @Override public Object call() {
    return App.createAnalytics();
  }
}
