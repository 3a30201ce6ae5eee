/*
 * Maps each document record to its viewable media item, which uploadPending then filters with
 * OriginalMediaFilter.
 */
package unnamed;

import rx.functions.Func1;

final class ViewableMediaSelector implements Func1 {
    private static final ViewableMediaSelector INSTANCE = new ViewableMediaSelector();

    private ViewableMediaSelector() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return (((DocumentRecord) p1).viewableMedia());
    }
}
