package unnamed;

/**
 * Stateless, so one shared instance serves every caller.
 */
final class ViewableMediaFunction implements Function {
    private static final ViewableMediaFunction INSTANCE = new ViewableMediaFunction();

    private ViewableMediaFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Non-DocumentRecord input throws ClassCastException.
        return ((DocumentRecord) o).viewableMedia();
    }
}
