/*
 * Migration that creates the config table seeded with one row and the sync_event table that holds
 * the event log.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the config and sync_event tables of the sync database.
 */
public class SyncDatabaseSchema implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE config (last_server_ts INTEGER NOT NULL)");
        // This row must exist because the store reads the first config row and updates every
        // config row.
        db.execSQL("INSERT INTO config VALUES (0);");
        // AUTOINCREMENT keeps sequence numbers increasing and never reuses them after deletes, and
        // the uuid column must be unique across rows.
        db.execSQL("CREATE TABLE sync_event (sequence_number INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "uuid TEXT NOT NULL UNIQUE, " +
                "type INTEGER NOT NULL, " +
                "timestamp INTEGER NOT NULL, " +
                "changeset TEXT, " +
                "item_id TEXT, " +
                "data BLOB)");
    }

}
