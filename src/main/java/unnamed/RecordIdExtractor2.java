package unnamed;

import rx.functions.Func1;

/**
 * Shared stateless instance that maps each FolderRecord to its id.
 */
final class RecordIdExtractor2 implements Func1 {

    private static final RecordIdExtractor2 INSTANCE = new RecordIdExtractor2();

    private RecordIdExtractor2() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return ((FolderRecord) obj).id();
    }
}
