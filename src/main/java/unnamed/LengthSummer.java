/*
 * Shared stateless accumulator that scan uses to add each chunk's length to the running total. For
 * chunks of 100 and 150 bytes, the totals are 0, then 100, then 250.
 */
package unnamed;

import rx.functions.Func2;

final class LengthSummer implements Func2 {
    private static final LengthSummer INSTANCE = new LengthSummer();

    private LengthSummer() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object total, Object length) {
        return ChunkedBlobDownload.addLengths((Long) total, (Long) length);
    }
}
