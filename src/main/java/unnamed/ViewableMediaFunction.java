/*
 * Single shared map step in the storage report. It turns each document record into its viewable
 * media, which the filter and collector then receive.
 */
package unnamed;

import rx.functions.Func1;

final class ViewableMediaFunction implements Func1 {
    private static final ViewableMediaFunction INSTANCE = new ViewableMediaFunction();

    private ViewableMediaFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((DocumentRecord) o).viewableMedia();
    }
}
