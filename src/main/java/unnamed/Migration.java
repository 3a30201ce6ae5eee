/*
 * One schema step, which MigrationDbHelper applies by calling migrate.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * See {@link MigrationDbHelper}
 *
 */
public interface Migration {
  void migrate(SQLiteDatabase db);
}
