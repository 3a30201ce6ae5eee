/*
 * Builds DCIMAlbum entries from a MediaStore cursor and hands them to the owning AlbumAdapter only
 * through runnables posted to the activity's UI thread. Each row becomes an album with count 1, or
 * raises the count of an equal entry already collected. Rows whose URI
 * ImportExportService.containsUri reports are skipped. Video rows get a " videos" suffix and a
 * thumbnail path from a second query.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.StaleDataException;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.dcim.model.DCIMAlbum;
import com.galtetor.app.service.ImportExportService;

import java.util.ArrayList;
import java.util.Locale;

class AlbumLoader implements Runnable {
	final AlbumAdapter owner;
	final Cursor cursor;
	ArrayList<DCIMAlbum> albums;

	AlbumLoader(final AlbumAdapter owner, final Cursor cursor) {
		this.owner = owner;
		this.cursor = cursor;
		this.albums = new ArrayList<DCIMAlbum>();
	}

	@Override
	public void run() {
		// This cast sits outside the try, so a ClassCastException from a non-Activity context is
		// not caught here.
		final Activity activity = (Activity) this.owner.context;
		try {
			boolean empty = false;
			// A null cursor or an open one with no rows counts as empty; a closed cursor falls
			// through to the row loop instead.
			if (this.cursor == null || (!this.cursor.isClosed() && this.cursor.getCount() < 1)) {
				empty = true;
			}
			if (empty) {
				if (!activity.isFinishing()) {
					activity.runOnUiThread(new ClearAlbumsRunnable(this));
					if (this.owner.listener != null) {
						this.owner.listener.onLoadFinished();
					}
				}
				return;
			}

			if (this.cursor != null && this.cursor.moveToFirst()) {
				// A continue inside this do-while jumps to the loop condition, so skipped rows
				// still advance the cursor; the loop also stops once the cursor closes or the
				// owner context becomes null.
				do {
					final DCIMAlbum album = new DCIMAlbum();
					album.name = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
					album.bucketName = album.name;
					album.path = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
					album.id = this.cursor.getString(this.cursor.getColumnIndexOrThrow(BaseColumns._ID));
					album.count = 1;

					final long id = this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
					String mimeType = null;

					int mimeTypeColumn = this.cursor.getColumnIndex("mime_type");
					if (mimeTypeColumn != -1 && !this.cursor.isClosed()) {
						mimeType = this.cursor.getString(mimeTypeColumn);
					}
					if (mimeType != null && mimeType.contains("video")) {
						// Builds the row's content URI, e.g. id 42 gives the video
						// EXTERNAL_CONTENT_URI string followed by "/42", to check against
						// ImportExportService.
						final Uri videoUri = Uri.parse(String.format(Locale.US, "%s/%d", MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString(), id));
						if (ImportExportService.containsUri(videoUri)) {
							continue;
						}
						String thumbPath = "";
						album.isVideo = true;
						// bucketName keeps the plain name, so the image and video albums of one
						// bucket compare equal under AlbumNameComparator while showing distinct
						// titles.
						album.name = album.name + " videos";

						// Get album thumbnail
						final String[] projection = MediaProjections.videoProjection;
						final String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
						final String[] selectionArgs = new String[] { this.cursor.getString(this.cursor.getColumnIndexOrThrow(BaseColumns._ID)) };
						final Uri uri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
						final Cursor c = this.owner.context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
						try {
							// A null cursor fails here with NullPointerException, and an empty one
							// fails in getString with CursorIndexOutOfBoundsException; both are
							// logged and leave thumbPath as "".
							c.moveToFirst();
							thumbPath = c.getString(c.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
						} catch (final NullPointerException e) {
							Logger.warn("Null point when attempting to access a cursor we just queried...");
						} catch (final CursorIndexOutOfBoundsException e) {
							Logger.warn("Our query is empty...");
						} finally {
							if (c != null && !c.isClosed()) {
								c.close();
							}
						}
						album.path = thumbPath;
					} else {
						final Uri imageUri = Uri.parse(String.format(Locale.US, "%s/%d", MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), id));
						if (ImportExportService.containsUri(imageUri)) {
							continue;
						}
					}

					// Relies on DCIMAlbum.equals; on a match this row's album is dropped and only
					// the earlier entry's count grows.
					if (!this.albums.contains(album)) {
						this.albums.add(album);
					} else {
						final int index = this.albums.indexOf(album);
						this.albums.get(index).count++;
					}
				} while (!this.cursor.isClosed() && this.cursor.moveToNext() && this.owner.context != null);

				if (this.owner.context != null && !activity.isFinishing()) {
					activity.runOnUiThread(new UpdateAlbumsRunnable(this));
				}
			}
		} catch (final StaleDataException e) {
			Crashlytics.logException(e);
			Logger.warn(e, "StaleData or NPE");

			if (!activity.isFinishing()) {
				activity.runOnUiThread(new ClearAlbumsOnErrorRunnable(this));
				if (this.owner.listener != null) {
					this.owner.listener.onLoadFinished();
				}
			}
		} catch (final NullPointerException e) {
			Crashlytics.logException(e);
			Logger.warn(e, "StaleData or NPE");

			if (!activity.isFinishing()) {
				activity.runOnUiThread(new ClearAlbumsOnErrorRunnable(this));
				if (this.owner.listener != null) {
					this.owner.listener.onLoadFinished();
				}
			}
		} catch (final IllegalArgumentException e) {
			Logger.warn("Cursor was already closed, fix this exception in the future");
		} catch (final IllegalStateException e) {
			Logger.warn("Cursor was already closed, fix this exception in the future");
		} finally {
			CursorUtils.closeQuietly(this.cursor);
		}
	}
}
