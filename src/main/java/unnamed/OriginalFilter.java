package unnamed;

/**
 * Keeps items with a non-empty label that also have an ORIGINAL variant.
 */
final class OriginalFilter implements Function {
    private static final OriginalFilter INSTANCE = new OriginalFilter();

    private OriginalFilter() {
    }

    public static Function get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        MediaItem item = (MediaItem) value;
        return !TextHelper.isEmpty(item.getLabel()) && item.isAvailableFor(MediaVariant.ORIGINAL);
    }
}
