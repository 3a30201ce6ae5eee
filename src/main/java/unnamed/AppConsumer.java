package unnamed;

import com.galtetor.app.App;

public final class AppConsumer implements htv {
  private final App app;

  private AppConsumer(App app) {
    this.app = app;
  }

  public static htv create(App app) {
    return new AppConsumer(app);
  }

  /**
   * The argument must be a Manifest2; any other type throws ClassCastException.
   */
  @Override public void call(Object manifest) {
    app.onDisableWifiSyncOnLogin((Manifest2) manifest);
  }
}
