package unnamed;

import com.galtetor.app.App;
import rx.functions.Action1;

public final class AppConsumer implements Action1 {
  private final App app;

  private AppConsumer(App app) {
    this.app = app;
  }

  public static Action1 create(App app) {
    return new AppConsumer(app);
  }

  /**
   * The argument must be a SyncedManifest; any other type throws ClassCastException.
   */
  @Override public void call(Object manifest) {
    app.onDisableWifiSyncOnLogin((SyncedManifest<?>) manifest);
  }
}
