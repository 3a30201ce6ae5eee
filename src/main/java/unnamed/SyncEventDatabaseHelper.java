/*
 * Database helper that gives MigrationDbHelper its single migration, SyncDatabaseSchema, and
 * returns the same array from getMigrations.
 */
package unnamed;

import android.content.Context;

public class SyncEventDatabaseHelper extends MigrationDbHelper {

    private static final Migration[] MIGRATIONS = {new SyncDatabaseSchema()};

    public SyncEventDatabaseHelper(Context context, String dbName) {
        super(context, dbName, MIGRATIONS);
    }

    @Override
    public Migration[] getMigrations() {
        return MIGRATIONS;
    }
}
