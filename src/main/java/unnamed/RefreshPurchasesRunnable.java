/*
 * Runnable that stores an App and calls its refreshPurchases() each time run() executes.
 */
package unnamed;

import com.galtetor.app.App;

public final class RefreshPurchasesRunnable implements Runnable {
  private final App app;

  private RefreshPurchasesRunnable(App app) {
    this.app = app;
  }

  public static Runnable create(App app) {
    return new RefreshPurchasesRunnable(app);
  }

  @Override public void run() {
    app.refreshPurchases();
  }
}
