/*
 * Runnable that stores an App and a MigrationManager; nothing happens until run(), which calls
 * app.prepareFaqContent(migrationManager).
 */
package unnamed;

import com.galtetor.app.App;

public final class PrepareFaqContentRunnable implements Runnable {
  private final App app;

  private final MigrationManager migrationManager;

  private PrepareFaqContentRunnable(App app, MigrationManager migrationManager) {
    this.app = app;
    this.migrationManager = migrationManager;
  }

  public static Runnable create(App app, MigrationManager migrationManager) {
    return new PrepareFaqContentRunnable(app, migrationManager);
  }

  @Override public void run() {
    app.prepareFaqContent(migrationManager);
  }
}
