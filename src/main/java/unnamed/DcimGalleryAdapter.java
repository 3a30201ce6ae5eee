/*
 * Lists the DcimItems of one DCIMAlbum in a grid and tracks a selection over them. onCreateLoader
 * queries only the album's bucket in the image or video table. onLoadFinished hands the cursor to
 * a MediaLoadTask on a new thread. That task posts AddItemsRunnable batches and a final
 * LoadCompleteRunnable back through the Activity, which is why the context must be an Activity.
 * The selection is a set keyed by DcimItem equality and is kept apart from the adapter list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.base.widget.GalleryViewableMediaView;
import com.galtetor.app.dcim.model.DCIMAlbum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DcimGalleryAdapter extends ArrayAdapter<DcimItem> implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Static, so every instance shares one cell size; the constructor replaces this default with a
	 * third of the screen width.
	 */
	private static int thumbnailSize = UserInfoUtils.dpToPx(App.getInstance(), 60);
	private Set<DcimItem> selectedItems = new HashSet<DcimItem>();
	private LayoutInflater inflater = null;
	private DCIMAlbum album = null;
	ItemsChangedListener listener = null;
	/**
	 * While true, MediaLoadTask publishes in batches; LoadCompleteRunnable then clears it, so
	 * later loads replace the whole list at once.
	 */
	boolean firstLoad = true;

	@SuppressLint("NewApi")
	public DcimGalleryAdapter(Context context, int resource, DCIMAlbum album) {
		super(context, resource, new ArrayList<DcimItem>());
		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException("You must provide an activity for DCIMGalleryAdapter");
		}

		this.album = album;

		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		final Point size = new Point();
		try {
			display.getSize(size);
		} catch (final NoSuchMethodError e) {
			// getSize is missing on older platforms, fall back to the deprecated getters
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		// Three cells per screen width, e.g. a 1080 px wide display gives 360 px cells.
		DcimGalleryAdapter.thumbnailSize = size.x / 3;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		MultiCursorLoader loader;

		if (album.isVideo) {
			QueryParams queryParams = new QueryParams();
			queryParams.uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			queryParams.selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?";
			queryParams.selectionArgs = new String[] { album.bucketName };
			queryParams.projection = MediaProjections.albumThumbProjection;
			// Newest first; MediaLoadTask keeps cursor order, so position 0 holds the most
			// recently added item.
			queryParams.sortOrder = MediaStore.Video.Media.DATE_ADDED + " COLLATE LOCALIZED DESC";
			loader = new MultiCursorLoader(getContext(), new QueryParams[] { queryParams });

		} else {
			QueryParams queryParams = new QueryParams();
			queryParams.uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			queryParams.selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
			queryParams.selectionArgs = new String[] { album.bucketName };
			queryParams.projection = MediaProjections.albumProjection;
			queryParams.sortOrder = MediaStore.Images.Media.DATE_ADDED + " COLLATE LOCALIZED DESC";

			loader = new MultiCursorLoader(getContext(), new QueryParams[] { queryParams });
		}

		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		final MediaLoadTask task = new MediaLoadTask(this, cursor);
		final Thread loaderThread = new Thread(task);
		// Daemon threads do not keep the JVM alive; each load result starts a fresh thread, so two
		// loads can overlap.
		loaderThread.setDaemon(true);
		loaderThread.setPriority(Thread.MIN_PRIORITY);
		loaderThread.start();
	}

	/**
	 * Nothing is released here; the current items and selection stay in place.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dcim_gallery_item, parent, false);
			final GalleryViewHolder holder = new GalleryViewHolder();
			holder.media = (GalleryViewableMediaView) convertView.findViewById(R.id.media);
			// The size is applied only when a view is first inflated, so setThumbnailSize affects
			// new cells, not recycled ones.
			holder.media.setLayoutParams(new FrameLayout.LayoutParams(thumbnailSize, thumbnailSize));
			convertView.setTag(holder);
		}

		final GalleryViewHolder holder = (GalleryViewHolder) convertView.getTag();
		final DcimItem item = getItem(position);

		holder.media.setVideo(item.isVideo);
		if (selectedItems.contains(item)) {
			holder.media.setSelected(true);
		} else {
			holder.media.setSelected(false);
		}

		// A thumbnail file found by MediaLoadTask is loaded through ThumbnailGenerator; otherwise
		// the view is cleared first so a recycled cell does not keep another item's image.
		if (item.thumbFile != null && item.thumbFile.exists()) {
			ThumbnailGenerator.fromUncachedFile(item.thumbFile).setCenterCrop().into(holder.media);
		} else {
			holder.media.setImageResource(0);
			holder.media.setImageBitmap(null);

			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inInputShareable = true;
			// RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;

			Bitmap b = null;
			try {
				if (item.isVideo) {
					// Fetched synchronously from MediaStore on the thread calling getView; a null
					// result or NullPointerException leaves the cell blank.
					b = MediaStore.Video.Thumbnails.getThumbnail(getContext().getContentResolver(), item.id, MediaStore.Video.Thumbnails.MINI_KIND, opts);
				} else {
					b = MediaStore.Images.Thumbnails.getThumbnail(getContext().getContentResolver(), item.id, MediaStore.Images.Thumbnails.MINI_KIND, opts);
				}
			} catch (final NullPointerException e) {
				Logger.warn("The system has not generated a thumbnail for this file apparently, %s", e.getMessage());
			}
			if (b != null) {
				holder.media.setImageBitmap(b);
			}
			holder.media.invalidate();
		}

		return convertView;
	}

	public void setSelected(int position, boolean selected) {
		// Out-of-range positions throw; the view is not refreshed here, so callers must call
		// notifyDataSetChanged themselves.
		if (position < 0 || position >= getCount()) {
			throw new IllegalArgumentException("Requested an item out of range, " + position + " out of " + getCount());
		}

		DcimItem item = getItem(position);
		boolean containsItem = selectedItems.contains(item);
		// Only a real change touches the set, so repeating a call with the same flag has no
		// effect.
		if (!selected && containsItem) {
			selectedItems.remove(item);
		} else if (selected && !containsItem) {
			selectedItems.add(item);
		}
		Logger.warn("selected: %d, %d total", position, selectedItems.size());
	}

	public int getSelectedCount() {
		return selectedItems.size();
	}

	public List<DcimItem> getSelectedItems() {
		final List<DcimItem> items = new ArrayList<DcimItem>(selectedItems);
		// DateComparator sorts oldest first, the reverse of the grid's newest-first order.
		Collections.sort(items, new DateComparator(this));
		return items;
	}

	public void selectAll() {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			DcimItem item = getItem(i);
			// The set ignores items already selected, so calling this twice adds nothing.
			selectedItems.add(item);
		}

		notifyDataSetChanged();
	}

	public void clearSelection() {
		this.selectedItems.clear();
		notifyDataSetChanged();
	}

	public boolean isAllSelected() {
		// Compares sizes only, so an empty adapter with an empty selection reports true.
		return this.getCount() == this.selectedItems.size();
	}

	public void removeSelected() {
		for (DcimItem i : this.selectedItems) {
			// Removes items by DcimItem equality, meaning the same id and video flag.
			this.remove(i);
		}
		this.selectedItems.clear();
		notifyDataSetChanged();
	}

	public void setOnItemsChangedListener(ItemsChangedListener listener) {
		this.listener = listener;
	}

	public void setThumbnailSize(int thumbnailSize) {
		// Changes the size for every adapter instance, and only for cells inflated afterwards.
		DcimGalleryAdapter.thumbnailSize = thumbnailSize;
	}
}
