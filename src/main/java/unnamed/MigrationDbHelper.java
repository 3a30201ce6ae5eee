/*
 * Versions an SQLite database by its number of migrations: the database version equals the array
 * length. onCreate runs every migration in order, and onUpgrade runs only those from oldVersion
 * on, so migration i takes the schema from version i to i + 1. Migrations must therefore only be
 * appended, never reordered or removed.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A migration based DB Helper for Android.
 *
 */
public abstract class MigrationDbHelper extends SQLiteOpenHelper {
  public MigrationDbHelper(Context context, String databaseName, Migration[] migrations) {
    // Only the length of this array is used, to set the version. getMigrations supplies the
    // migrations that actually run, so the two must agree.
    super(context, databaseName, null, migrations.length);
  }

  public abstract Migration[] getMigrations();

  @Override public void onConfigure(SQLiteDatabase db) {
    // Runs on every connection before create or upgrade, so foreign keys are enforced during
    // migrations too.
    db.execSQL("PRAGMA foreign_keys = ON");
    db.enableWriteAheadLogging();
  }

  @Override public void onCreate(SQLiteDatabase db) {
    for (Migration m : getMigrations()) {
      m.migrate(db);
    }
  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // For example, upgrading from 2 to 5 runs indices 2, 3 and 4.
    for (int i = oldVersion; i < newVersion; i++) {
      getMigrations()[i].migrate(db);
    }
  }
}
