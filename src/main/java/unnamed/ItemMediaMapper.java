/*
 * Shared, stateless RxJava mapping function that returns the key of each Hint. Input of any other
 * type throws ClassCastException.
 */
package unnamed;

import rx.functions.Func1;

public final class ItemMediaMapper implements Func1 {
    private static final ItemMediaMapper instance = new ItemMediaMapper();

    private ItemMediaMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object arg0) {
        return ((Hint) arg0).getKey();
    }
}
