/*
 * Identity mapping that returns a List as its own Iterable, so flatMapIterable emits the sorted
 * records one at a time.
 */
package unnamed;

import java.util.List;
import rx.functions.Func1;

final class ListToIterable implements Func1 {
    private static final ListToIterable INSTANCE = new ListToIterable();

    private ListToIterable() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return ((List) p1);
    }
}
