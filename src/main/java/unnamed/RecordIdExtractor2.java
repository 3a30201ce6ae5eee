package unnamed;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Shared stateless instance that maps each FolderRecord to its id.
 */
final class RecordIdExtractor2 implements hub {

    private static final RecordIdExtractor2 INSTANCE = new RecordIdExtractor2();

    private RecordIdExtractor2() {
    }

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return ((FolderRecord) obj).id();
    }
}
