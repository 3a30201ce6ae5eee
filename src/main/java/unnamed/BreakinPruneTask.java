/*
 * Background pass that trims the break-in log to the 15 highest _id values. It deletes the photo
 * files of the removed rows unless a kept row still uses the same path. It works directly on the
 * owning DAO's open database and always returns null, logging SQL errors.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

import java.io.File;

class BreakinPruneTask extends AsyncTask<byte[], Void, String> {
	final BreakinLogDao owner;

	BreakinPruneTask(BreakinLogDao dao) {
		this.owner = dao;
	}

	@Override
	protected String doInBackground(byte[]... params) {
		Cursor keepCursor = null;
		try {
			// Example: with ids 1 to 20, this selects ids 1 to 5, which are the rows deleted at
			// the end.
			keepCursor = owner.database.rawQuery("SELECT * FROM ks_breakin_log WHERE _id NOT IN (SELECT _id FROM ks_breakin_log ORDER BY _id DESC LIMIT 15)", null);
			while (keepCursor.moveToNext()) {
				Cursor photoCursor = null;
				try {
					String photo = keepCursor.getString(keepCursor.getColumnIndex(BreakinDbHelper.COL_PHOTO_URI));
					// photos still used by one of the 15 newest entries are kept
					photoCursor = owner.database
							.rawQuery("SELECT * FROM ks_breakin_log WHERE photo_uri=? AND _id IN (SELECT _id FROM ks_breakin_log ORDER BY _id DESC LIMIT 15)",
									new String[]{String.valueOf(photo)});

					int count = photoCursor.getCount();
					if (count < 1) {
						File file = null;
						if (photo != null) {
							file = new File(photo);
						}
						if (file != null) {
							file.delete();
						}
					}
				} finally {
					if (photoCursor != null) {
						photoCursor.close();
					}
				}
			}
			owner.database.execSQL("DELETE FROM ks_breakin_log WHERE _id NOT IN (SELECT _id FROM ks_breakin_log ORDER BY _id DESC LIMIT 15)");
			return null;
		} catch (SQLiteException ex) {
			Logger.e(ex, "sql exception");
		} finally {
			if (keepCursor != null) {
				try {
					keepCursor.close();
				} catch (Exception ex) {
				}
			}
		}
		return null;
	}
}
