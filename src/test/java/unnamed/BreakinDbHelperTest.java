package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BreakinDbHelperTest {

    @Test
    public void migrationRebuildsOldLongIdTableOnce() {
        Context context = RuntimeEnvironment.getApplication();
        BreakinDbHelper helper = new BreakinDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Opening the helper made the current table, so it is dropped and recreated with a LONG
        // _id for migrateSchema to find the old shape.
        db.execSQL("DROP TABLE " + BreakinDbHelper.BREAKIN_LOG_TABLE_NAME);
        db.execSQL("CREATE TABLE " + BreakinDbHelper.BREAKIN_LOG_TABLE_NAME + " (_id LONG, pin TEXT)");
        db.execSQL("INSERT INTO " + BreakinDbHelper.BREAKIN_LOG_TABLE_NAME + " (_id, pin) VALUES (1, '1234')");

        helper.migrateSchema(db);

        assertEquals("INTEGER", idType(db));
        // The old row with pin '1234' is gone, so the rebuild keeps no rows from the LONG table.
        assertEquals(0, count(db));
        // The flag is read with a default of false, so a missing key fails here just as a false
        // value would.
        assertTrue(context.getSharedPreferences("com.galtetor.sharedPrefs.breakin", Context.MODE_PRIVATE)
                .getBoolean("migration-old-db-schema", false));

        // Once marked, a later open leaves the table and its rows alone.
        db.execSQL("INSERT INTO " + BreakinDbHelper.BREAKIN_LOG_TABLE_NAME + " (pin) VALUES ('0000')");
        helper.migrateSchema(db);
        // One row means the second call did not rebuild; a rebuild would have left 0.
        assertEquals(1, count(db));
    }

    private static String idType(SQLiteDatabase db) {
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + BreakinDbHelper.BREAKIN_LOG_TABLE_NAME + ")", null)) {
            while (c.moveToNext()) {
                // The column is found by name, not by position; if no column is called _id, the
                // method returns null and the first assertion fails.
                if ("_id".equals(c.getString(c.getColumnIndex("name")))) {
                    return c.getString(c.getColumnIndex("type"));
                }
            }
            return null;
        }
    }

    private static long count(SQLiteDatabase db) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + BreakinDbHelper.BREAKIN_LOG_TABLE_NAME, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
