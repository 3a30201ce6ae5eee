/*
 * Applies the final part of a MediaLoadTask to the gallery adapter and notifies its listener.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

class LoadCompleteRunnable implements Runnable {
	final MediaLoadTask task;

	LoadCompleteRunnable(final MediaLoadTask task) {
		this.task = task;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void run() {
		// On the first load only leftover items are appended, and the append is skipped when none
		// remain; later loads clear the adapter and add everything, so an empty result empties the
		// grid.
		boolean firstAdd = !this.task.adapter.firstLoad || this.task.items.size() > 0;
		if (firstAdd) {
			if (!this.task.adapter.firstLoad) {
				this.task.adapter.clear();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				this.task.adapter.addAll(this.task.items);
			} else {
				for (final DcimItem i : this.task.items) {
					this.task.adapter.add(i);
				}
			}

		}
		if (this.task.adapter.listener != null) {
			this.task.adapter.listener.onItemsChanged();
		}

		this.task.adapter.firstLoad = false;
	}
}
