/*
 * On the UI thread, replaces the album adapter's contents with the loader's collected albums. It
 * then sorts them by bucket name, refreshes the view and notifies the load listener.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import com.galtetor.app.dcim.model.DCIMAlbum;

class UpdateAlbumsRunnable implements Runnable {
	final AlbumLoader task;

	UpdateAlbumsRunnable(final AlbumLoader loader) {
		this.task = loader;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void run() {
		this.task.owner.clear();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.task.owner.addAll(this.task.albums);
		} else {
			for (final DCIMAlbum a : this.task.albums) {
				this.task.owner.add(a);
			}
		}
		// Sorting after adding means the final order does not depend on the cursor's row order.
		this.task.owner.sort(new AlbumNameComparator());
		this.task.owner.notifyDataSetChanged();
		if (this.task.owner.listener != null) {
			this.task.owner.listener.onLoadFinished();
		}
	}
}
