/*
 * Runnable that stores an App and calls its startRootWatcher() each time run() executes.
 */
package unnamed;

import com.galtetor.app.App;

public final class StartRootWatcherRunnable implements Runnable {
  private final App app;

  private StartRootWatcherRunnable(App app) {
    this.app = app;
  }

  public static Runnable create(App app) {
    return new StartRootWatcherRunnable(app);
  }

  @Override public void run() {
    app.startRootWatcher();
  }
}
