/*
 * Keeps media items whose original variant is available and that are not yet uploaded;
 * uploadPending takes the first pendingCount of them.
 */
package unnamed;

import rx.functions.Func1;

final class OriginalMediaFilter implements Func1 {
    private static final OriginalMediaFilter INSTANCE = new OriginalMediaFilter();

    private OriginalMediaFilter() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return (((MediaItem) p1).isAvailableFor(MediaVariant.ORIGINAL) && !((MediaItem) p1).isUploaded());
    }
}
