package unnamed;

import android.text.TextUtils;

import rx.functions.Func1;

/**
 * Keeps items with a non-empty MIME type that also have an ORIGINAL variant.
 */
final class OriginalFilter implements Func1 {
    private static final OriginalFilter INSTANCE = new OriginalFilter();

    private OriginalFilter() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        MediaItem item = (MediaItem) value;
        return !TextUtils.isEmpty(item.getMimeType()) && item.isAvailableFor(MediaVariant.ORIGINAL);
    }
}
