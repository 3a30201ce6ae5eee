/*
 * Reads a MediaStore cursor row by row into DcimItems for DcimGalleryAdapter. It finds each item's
 * thumbnail file with a per-row MediaStore query and skips items whose URI
 * ImportExportService.containsUri reports. During the adapter's first load it hands items over in
 * batches through AddItemsRunnable. The rest, or on reloads everything, goes out through one
 * LoadCompleteRunnable, and both cursors are closed in the finally block.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.StaleDataException;
import android.net.Uri;
import android.provider.MediaStore;

import com.galtetor.app.service.ImportExportService;

import java.io.File;
import java.util.ArrayList;

class MediaLoadTask implements Runnable {
	final DcimGalleryAdapter adapter;
	final Cursor cursor;
	ArrayList<DcimItem> items;
	/**
	 * The first batch is 20 items and later batches are 100; e.g. 145 first-load items go out as
	 * 20 and then 100, leaving 25 for LoadCompleteRunnable.
	 */
	private int batchSize;

	MediaLoadTask(final DcimGalleryAdapter adapter, final Cursor cursor) {
		this.adapter = adapter;
		this.cursor = cursor;
		this.items = new ArrayList<DcimItem>();
		this.batchSize = 20;
	}

	@Override
	public void run() {
		Cursor c = null;
		final Activity activity = (Activity) this.adapter.getContext();
		// A null or empty cursor returns before the try, so nothing is posted and the listener is
		// not called.
		if (this.cursor == null || (!this.cursor.isClosed() && this.cursor.getCount() < 1)) {
			return;
		}

		try {
			this.cursor.moveToFirst();

			// Organize data
			while (true) {
				final long dateAdded = this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));
				final long id = this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));

				final String path = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
				if (path == null) {
					Logger.error(new Exception("Got no data for MediaStore.MediaColumns.DATA, skipping file"), "No path!");
				} else {
					final File imageFile = new File(path);

					final int mimeTypeIndex = this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE);
					String mimeType = null;
					if (mimeTypeIndex > -1 && !this.cursor.isClosed()) {
						mimeType = this.cursor.getString(mimeTypeIndex);
					}
					// Any MIME type containing "video" marks the row as a video.
					final boolean isVideo = mimeType != null && mimeType.contains("video");

					final String[] projection;
					final String selection;
					final String[] selectionArgs;
					final Uri uri;
					if (isVideo) {
						projection = MediaProjections.videoProjection;
						selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
						selectionArgs = new String[] { String.valueOf(id) };
						uri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;

					} else {
						projection = MediaProjections.imageProjection;
						selection = MediaStore.Images.Thumbnails.IMAGE_ID + "=?";
						selectionArgs = new String[] { String.valueOf(id) };
						uri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
					}

					File thumbFile = null;
					String thumbPath = "";

					// One extra query per row, against the image or video thumbnail table for this
					// id.
					c = this.adapter.getContext().getContentResolver().query(uri, projection, selection, selectionArgs, null);

					if (c != null && c.moveToFirst()) {
						thumbPath = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
					}

					// A stored thumbnail path wins; with no thumbnail row an image falls back to
					// its own file, while a video keeps a null thumbFile and getView asks
					// MediaStore instead.
					if (thumbPath != null && !thumbPath.equals("")) {
						thumbFile = new File(thumbPath);
					} else {
						if (thumbPath != null && thumbPath.equals("")) {
							if (!isVideo) {
								thumbFile = new File(path);
							}
						}
					}
					if (c != null) {
						c.close();
					}

					final DcimItem item = new DcimItem(imageFile, thumbFile, id, dateAdded, isVideo);
					if (!ImportExportService.containsUri(item.uri)) {
						this.items.add(item);
					}
					if (this.adapter.firstLoad && this.items.size() >= this.batchSize) {
						{
							// The batch is cloned because this thread clears items next, while the
							// UI thread may still be iterating the posted list.
							final ArrayList<DcimItem> clones = (ArrayList<DcimItem>) this.items.clone();
							final AddItemsRunnable task = new AddItemsRunnable(this, clones);
							activity.runOnUiThread(task);
						}
						this.items.clear();
						this.batchSize = 100;
					}

					// Stop without publishing the rest once the activity is going away
					if (activity.isFinishing()) {
						return;
					}
				}

				// Reaching the end, a closed cursor or a finishing activity posts the completion
				// runnable with whatever items remain.
				if ((this.cursor.isClosed() || !this.cursor.moveToNext()) || activity.isFinishing()) {
					final LoadCompleteRunnable postTask = new LoadCompleteRunnable(this);
					activity.runOnUiThread(postTask);
					break;
				}
			}
		} catch (final StaleDataException e) {
			Logger.info("Cursor was closed. Fix this exception");
		} catch (final IllegalStateException e) {
			Logger.error(e, "Attempting to use a closed cursor");
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			if (this.cursor != null && !this.cursor.isClosed()) {
				this.cursor.close();
			}
		}
	}
}
