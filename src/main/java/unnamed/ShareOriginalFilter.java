/*
 * Stateless RxJava predicate, shared as one instance, that keeps media offering an ORIGINAL
 * variant, whatever their MIME type.
 */
package unnamed;

import rx.functions.Func1;

final class ShareOriginalFilter implements Func1 {
    private static final ShareOriginalFilter INSTANCE = new ShareOriginalFilter();

    private ShareOriginalFilter() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        MediaItem item = (MediaItem) value;
        return item.isAvailableFor(MediaVariant.ORIGINAL);
    }
}
