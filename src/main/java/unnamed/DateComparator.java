/*
 * Orders DcimItems by dateAdded ascending, so older items come first; equal timestamps return 0
 * and keep their order, since Collections.sort is stable.
 */
package unnamed;

import java.util.Comparator;

class DateComparator implements Comparator {

	final DcimGalleryAdapter adapter;

	DateComparator(final DcimGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int compare(final Object a, final Object b) {
		return compareItems((DcimItem) a, (DcimItem) b);
	}

	public int compareItems(final DcimItem a, final DcimItem b) {
		if (a.dateAdded > b.dateAdded) {
			return 1;
		} else if (a.dateAdded < b.dateAdded) {
			return -1;
		}
		return 0;
	}
}
