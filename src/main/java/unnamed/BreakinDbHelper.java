/*
 * Owns the SQLite file that stores the break-in log and defines its single table: an autoincrement
 * _id plus a read flag, timestamp, PIN text, coordinates and a photo path. onCreate builds the
 * table and onUpgrade drops and rebuilds it. migrateSchema, which callers run after opening the
 * database, rebuilds the table once if an older layout left _id typed as LONG.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BreakinDbHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "ks_internal_sdk.db";
	public static final String BREAKIN_LOG_TABLE_NAME = "ks_breakin_log";

	public static final String COL_TIMESTAMP = "timestamp";
	public static final String COL_PIN = "pin";
	public static final String COL_PHOTO_URI = "photo_uri";
	public static final String COL_LATITUDE = "latitude";
	public static final String COL_LONGDITUDE = "longditude";
	public static final String COL_READ = "read";

	private static final String DATABASE_CREATE_BREAKINS = "CREATE TABLE IF NOT EXISTS " +
			BREAKIN_LOG_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			BreakinDbHelper.COL_READ + " INT, " +
			BreakinDbHelper.COL_TIMESTAMP + " LONG, " +
			BreakinDbHelper.COL_PIN + " TEXT, " +
			BreakinDbHelper.COL_LATITUDE + " LONG, " +
			BreakinDbHelper.COL_LONGDITUDE + " LONG, " +
			BreakinDbHelper.COL_PHOTO_URI + " TEXT, " +
			"UNIQUE (_id))";

	/**
	 * Only migrateSchema uses this, to read its one-time flag.
	 */
	private Context context = null;

	public BreakinDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE_BREAKINS);
	}

	public void migrateSchema(SQLiteDatabase db) {
		Cursor c = null;
		SharedPreferences prefs = context.getSharedPreferences("com.galtetor.sharedPrefs.breakin", Context.MODE_PRIVATE);
		// The flag makes the check run once per install; it is set after the check whether or not
		// the table was rebuilt.
		boolean migrated = prefs.getBoolean("migration-old-db-schema", false);
		if (!migrated) {
			try {
				c = db.rawQuery("PRAGMA table_info(" + BREAKIN_LOG_TABLE_NAME + ")", null);
				c.moveToFirst();
				while (true) {
					String columnName = c.getString(c.getColumnIndex("name"));
					if (columnName.equals("_id")) {
						// Rebuilding drops all stored rows; only an _id declared LONG triggers it.
						if (c.getString(c.getColumnIndex("type")).equals("LONG")) {
							db.execSQL("DROP TABLE IF EXISTS " + BREAKIN_LOG_TABLE_NAME);
							db.execSQL(DATABASE_CREATE_BREAKINS);
						}
						break;
					} else if (!c.moveToNext()) {
						break;
					}
				}
			} finally {
				if (c != null) {
					try {
						c.close();
					} catch (Exception ex) {
					}
				}
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("migration-old-db-schema", true);
			editor.apply();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
						  int newVersion) {
		// Any version change discards all data; no upgrade path keeps existing rows.
		Log.w(BreakinDbHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		database.execSQL("DROP TABLE IF EXISTS " + BREAKIN_LOG_TABLE_NAME);
		this.onCreate(database);
	}
}
