/*
 * Runnable that carries the app and the migration manager to whichever thread runs it and there
 * calls App.prepareFaqContent with the manager.
 */
package unnamed;

import com.galtetor.app.App;

public final class MigrationRunnable implements Runnable {
  private final App app;
  private final MigrationManager migrationManager;

  private MigrationRunnable(App app, MigrationManager migrationManager) {
    this.app = app;
    this.migrationManager = migrationManager;
  }

  public static Runnable create(App app, MigrationManager migrationManager) {
    return new MigrationRunnable(app, migrationManager);
  }

  /**
   * Runs the pending migrations, then the FAQ extraction that follows them.
   */
  @Override public void run() {
    // All the work happens inside prepareFaqContent; this class only holds its arguments until
    // run.
    app.prepareFaqContent(migrationManager);
  }
}
