/*
 * Shared stateless Func1 that maps a validated chunk's byte array to its length as a Long, which
 * the download's progress scan then sums.
 */
package unnamed;

import rx.functions.Func1;

final class ChunkLengthMapper implements Func1 {
    private static final ChunkLengthMapper INSTANCE = new ChunkLengthMapper();

    private ChunkLengthMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object bytes) {
        return (long) ((byte[]) bytes).length;
    }
}
