package unnamed;

/**
 * Keeps items that have an ORIGINAL variant, whatever their label.
 */
final class ShareOriginalFilter implements Function {
    private static final ShareOriginalFilter INSTANCE = new ShareOriginalFilter();

    private ShareOriginalFilter() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        MediaItem item = (MediaItem) value;
        return item.isAvailableFor(MediaVariant.ORIGINAL);
    }
}
