/*
 * Orders document records by ascending creation time using compareLongs and returns a boxed -1, 0
 * or 1; TrimRecordsTask sorts with it so the earliest-created records come first.
 */
package unnamed;

import rx.functions.Func2;

final class CreatedTimeComparator implements Func2 {
    private static final CreatedTimeComparator INSTANCE = new CreatedTimeComparator();

    private CreatedTimeComparator() {}

    public static Func2 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1, Object p2) {
        return Integer.valueOf(UploadTracker.compareLongs(((DocumentRecord) p1).createdTime(), ((DocumentRecord) p2).createdTime()));
    }
}
