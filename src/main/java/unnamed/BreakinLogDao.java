/*
 * Reads and writes break-in attempts in the table owned by BreakinDbHelper and keeps photo files
 * on disk in step with the rows that reference them. open must run before any other method, since
 * it sets the shared database field and applies the one-time schema migration; BreakinPruneTask
 * reads that same field. Inserts notify observers through a BehaviorSubject, and reads can start a
 * background prune down to the newest 15 rows.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteMisuseException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public class BreakinLogDao {
	private final BreakinDbHelper helper;
	SQLiteDatabase database;
	private Context context;
	private BehaviorSubject<Void> breakinSubject;

	public BreakinLogDao(Context context) {
		helper = new BreakinDbHelper(context);
		this.context = context;
		breakinSubject = BehaviorSubject.create();
	}

	public void open() throws SQLException {
		// Synchronizing on helper serializes open and close against each other.
		synchronized (helper) {
			database = helper.getWritableDatabase();
			helper.migrateSchema(database);
		}
	}

	public void close() {
		synchronized (helper) {
			helper.close();
		}
	}

	public List<BreakinAttempt> queryBreakins(int limit, boolean purge) {
		Cursor cursor = null;
		try {
			// Rows come newest first because _id is autoincrement, and limit goes into the SQL
			// text directly; for example, limit 10 returns at most the 10 latest.
			cursor = database.rawQuery("SELECT * FROM ks_breakin_log ORDER BY _id DESC LIMIT " + limit, null);

			List<BreakinAttempt> attempts = new ArrayList<BreakinAttempt>();
			cursor.getCount();
			while (cursor.moveToNext()) {
				BreakinAttempt attempt = new BreakinAttempt(
						cursor.getLong(cursor.getColumnIndex("_id")),
						cursor.getLong(cursor.getColumnIndex(BreakinDbHelper.COL_TIMESTAMP)),
						cursor.getString(cursor.getColumnIndex(BreakinDbHelper.COL_PIN)),
						cursor.getLong(cursor.getColumnIndex(BreakinDbHelper.COL_LATITUDE)),
						cursor.getLong(cursor.getColumnIndex(BreakinDbHelper.COL_LONGDITUDE)),
						cursor.getInt(cursor.getColumnIndex(BreakinDbHelper.COL_READ)) != 0
				);

				String photoPath = cursor.getString(cursor.getColumnIndex(BreakinDbHelper.COL_PHOTO_URI));
				File photo = null;
				if (photoPath != null) {
					photo = new File(photoPath);
				}

				if (photo != null) {
					// A stored path is kept only if it names an existing regular file; otherwise
					// photoFile is set to null.
					attempt.photoFile = photo.isFile() ? photo : null;
				}
				attempts.add(attempt);
			}
			if (purge) {
				// The prune runs asynchronously after this read, so the returned list may still
				// contain rows it is about to remove.
				new BreakinPruneTask(this).execute(new byte[0][0]);
			}
			return attempts;
		} catch (SQLiteMisuseException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ex) {
				}
			}
		}
		// This is reached only after a SQLiteMisuseException, so callers get null rather than an
		// empty list.
		return null;
	}

	public List<BreakinAttempt> queryRecent(int limit) {
		return queryBreakins(limit, true);
	}

	public long insertBreakin(long timestamp, String pin, long latitude, long longditude, String photoUri) {
		ContentValues cv = new ContentValues();
		cv.put(BreakinDbHelper.COL_TIMESTAMP, timestamp);
		cv.put(BreakinDbHelper.COL_READ, 0);
		cv.put(BreakinDbHelper.COL_PIN, pin);
		cv.put(BreakinDbHelper.COL_LATITUDE, latitude);
		cv.put(BreakinDbHelper.COL_LONGDITUDE, longditude);
		cv.put(BreakinDbHelper.COL_PHOTO_URI, photoUri);

		long row = database.insert(BreakinDbHelper.BREAKIN_LOG_TABLE_NAME, null, cv);

		// Emits after every insert call, including one that returns -1, and BehaviorSubject
		// replays the latest signal to new subscribers.
		breakinSubject.onNext((Void) null);

		return row;
	}

	public Observable<Void> observeBreakins() {
		return breakinSubject.asObservable();
	}

	public int markAllRead() {
		ContentValues cv = new ContentValues();
		cv.put(BreakinDbHelper.COL_READ, 1);
		// A null selection updates every row; the result is the number of rows changed.
		return database.update(BreakinDbHelper.BREAKIN_LOG_TABLE_NAME, cv, null, null);
	}

	public int countUnread() {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT * FROM ks_breakin_log WHERE read=0", null);
			// Counts by fetching all unread rows and taking the cursor's row count.
			return cursor.getCount();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ex) {
				}
			}
		}
	}

	public void deleteBreakin(BreakinAttempt attempt) {
		int rowsDeleted = 0;
		try {
			rowsDeleted = database.delete(
					BreakinDbHelper.BREAKIN_LOG_TABLE_NAME,
					"_id=?",
					new String[]{String.valueOf(attempt.id)}
			);
		} catch (SQLiteException e) {
			Logger.e(e, "unable to delete breakin attempt");
		}

		// Photo cleanup runs only if the row delete succeeded; a SQLiteException leaves
		// rowsDeleted at 0.
		if (rowsDeleted > 0) {
			if (attempt.photoFile != null && attempt.photoFile.exists()) {
				String uri = attempt.photoFile.getPath();
				Cursor c = null;
				try {
					// the photo is only removed when no remaining entry still refers to it
					c = database.rawQuery("SELECT COUNT(_id) AS id_count FROM ks_breakin_log WHERE photo_uri=?", new String[]{
							uri
					});
					// Example: two entries share one photo path; deleting one leaves id_count at
					// 1, so the file stays until the second entry goes.
					int photoCount = c.moveToFirst() ? c.getInt(c.getColumnIndex("id_count")) : 0;
					if (photoCount == 0) {
						attempt.photoFile.delete();
					}
				} catch (SQLiteException e) {
					Logger.e(e, "unable to get photo uri usage count");
				} finally {
					try {
						if (c != null) {
							c.close();
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	public void deleteAll() {
		List<String> photosToDelete = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT " + BreakinDbHelper.COL_PHOTO_URI + " FROM " + BreakinDbHelper.BREAKIN_LOG_TABLE_NAME, null);
			while (cursor != null && !cursor.isClosed() && cursor.moveToNext()) {
				photosToDelete.add(cursor.getString(cursor.getColumnIndex(BreakinDbHelper.COL_PHOTO_URI)));
			}
		} catch (SQLiteException e) {
			Logger.e(e, "unable to get photo uris");
			// If the paths cannot be read, nothing is deleted, neither files nor rows.
			return;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		for (String uri : photosToDelete) {
			File f = null;
			if (uri != null) {
				f = new File(uri);
			}
			if (f != null && f.exists()) {
				f.delete();
			}
		}

		try {
			// Rows are removed only after deletion has been attempted for every collected file.
			database.execSQL("DELETE FROM " + BreakinDbHelper.BREAKIN_LOG_TABLE_NAME);
		} catch (SQLiteException e) {
			Logger.e(e, "unable to delete breakins");
		}
	}
}
