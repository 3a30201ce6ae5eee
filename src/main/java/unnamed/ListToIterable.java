package unnamed;

import java.util.List;

/**
 * Identity mapping that passes the list on unchanged.
 */
final class ListToIterable implements hub {
    private static final ListToIterable INSTANCE = new ListToIterable();

    private ListToIterable() {}

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return ((List) p1);
    }
}
