/*
 * A raw Func1 singleton for Observable maps. Any input that is not a FolderRecord fails its cast
 * with ClassCastException.
 */
package unnamed;

import rx.functions.Func1;

/**
 * Shared stateless instance that maps each FolderRecord to its id.
 */
final class RecordIdExtractor implements Func1 {

    private static final RecordIdExtractor INSTANCE = new RecordIdExtractor();

    private RecordIdExtractor() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ((FolderRecord) obj).id();
    }
}
