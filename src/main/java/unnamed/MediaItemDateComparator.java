/*
 * A stateless singleton comparator that orders MediaItems by an effective date, built from date
 * taken or date added.
 */
package unnamed;

import java.util.Comparator;

// Sort by date descending
final class MediaItemDateComparator implements Comparator<MediaItem> {
    private static final MediaItemDateComparator instance = new MediaItemDateComparator();

    private MediaItemDateComparator() {
    }

    public static Comparator<MediaItem> getInstance() {
        return instance;
    }

    @Override
    public int compare(final MediaItem thisItem, final MediaItem otherItem) {
        // A negative date taken counts as absent and date added is used instead; zero is kept as a
        // real date.
        final long otherDate = otherItem.getDateTaken() >= 0 ? otherItem.getDateTaken() : otherItem.getDateAdded();
        final long thisDate = thisItem.getDateTaken() >= 0 ? thisItem.getDateTaken() : thisItem.getDateAdded();

        // The other item's date is passed first and this item's date second, which swaps the usual
        // argument order.
        return ComparisonResult.start().thenCompare(otherDate,
                thisDate)
                .dif();
    }
}
