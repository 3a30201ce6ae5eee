/*
 * Appends a batch of DcimItems to the gallery adapter; MediaLoadTask posts it to the UI thread
 * with a cloned list.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayList;

class AddItemsRunnable implements Runnable {
	final MediaLoadTask task;
	final ArrayList<DcimItem> items;

	AddItemsRunnable(final MediaLoadTask task, final ArrayList<DcimItem> items) {
		this.task = task;
		this.items = items;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void run() {
		// addAll exists only from Honeycomb on, so older platforms add the items one at a time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.task.adapter.addAll(this.items);
		} else {
			for (final DcimItem i : this.items) {
				this.task.adapter.add(i);
			}
		}
	}

}
