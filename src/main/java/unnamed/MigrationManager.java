/*
 * Stores a migration version in shared preferences and walks the version-sorted MigrationTask list
 * beyond it. needsMigration must be called first, because it builds the list that migrate
 * requires.
 */
package unnamed;

import android.content.Context;

import com.galtetor.app.App;

import java.util.ArrayList;
import java.util.Collections;

public class MigrationManager extends MigrationBase {

    /**
     * Static, so it holds the highest version from the most recent buildTasks run.
     */
    private static int latestVersion = -1;

    public MigrationManager(Context ctx) {
        super(ctx);
    }

    @Override
    protected void buildTasks() {
        // The list is built once per instance. Repeated needsMigration calls reuse it.
        if(migrations == null) {
            this.migrations = new ArrayList<>();

            this.migrations.add(new PinSettingsMigration(ctx));

            KeyFileLocations locs = new KeyFileLocations(ctx, App.getRootDir());
            KeyFileRewriter r = new KeyFileRewriter(locs.anonDataFile, locs.anonExternalFile, locs.anonInternalFile);
            this.migrations.add(r);

            this.migrations.add(new SignupMigration(ctx, App.getAccount()));

            // Sorts ascending by version, so the last entry has the highest version.
            Collections.sort(this.migrations);

            latestVersion = this.migrations.get(this.migrations.size() - 1).getVersion();
            // A fresh install with no stored version jumps straight to the latest. Example: tasks
            // at versions 1, 2 and 3 store 3, and needsMigration then returns false.
            if(this.getCurrentVersion() == -1)
            {
                Logger.debug("Setting latest migration: %s", latestVersion);
                this.setCurrentVersion(latestVersion);
            }
        }
    }

    public boolean needsMigration() {
        Logger.debug("needsMigration()");
        buildTasks();
        int latestTodoMigration = this.migrations.get(this.migrations.size() - 1).getVersion();
        Logger.debug("latest migration TODO %s, latest existing: %s", latestTodoMigration, this.getCurrentVersion());

        return latestTodoMigration > this.getCurrentVersion();
    }

    public void migrate(){
        if(migrations == null)
            throw new IllegalStateException("Call 'needsMigration()' before to see if migration is needed");

        MigrationSetup.prepare();

        int startVersion = this.getCurrentVersion();
        Logger.info("Starting migration with version %s", startVersion);

        for(MigrationTask task: migrations) {
            // Tasks at or below the start version are skipped. The first task whose canMigrate is
            // false stops the loop, leaving the version at the last task passed, so the next run
            // resumes there.
            if(task.getVersion() <= startVersion)
                continue;

            if(!task.canMigrate()) {
                Logger.error("Could not migrate task: %s", task.getClass().getName());
                break;
            }

            boolean success = true;
            // Analytics failures are swallowed so they cannot block the version advance.
            try {
                App.getAnalytics().track("MIGRATION_VERSION_STEP", "from", getCurrentVersion(), "to", task.getVersion());
            } catch (Throwable e) {}

            this.setCurrentVersion(task.getVersion());
            Logger.debug("Migration success %s : %s", task.getVersion(), success);
        }

        Logger.info("Finished migration with version %s", getCurrentVersion());

    }

    public int getCurrentVersion(){
        // -1 means no version has been stored yet.
        return this.prefs.getInt("migration-version", -1);
    }

    private void setCurrentVersion(int val){
        // apply writes in the background; the in-memory value is visible to reads immediately.
        prefs.edit().putInt("migration-version", val).apply();
    }

}
