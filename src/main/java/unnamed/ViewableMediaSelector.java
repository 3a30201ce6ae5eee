package unnamed;

/**
 * Maps each document record to its viewable media for the upload selection.
 */
final class ViewableMediaSelector implements hub {
    private static final ViewableMediaSelector INSTANCE = new ViewableMediaSelector();

    private ViewableMediaSelector() {}

    public static hub instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p1) {
        return (((DocumentRecord) p1).viewableMedia());
    }
}
