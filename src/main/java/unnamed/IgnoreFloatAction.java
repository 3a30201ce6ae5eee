package unnamed;

/**
 * Does nothing with each value emitted by the original mipmap write.
 */
final class IgnoreFloatAction implements htv {
    private static final IgnoreFloatAction INSTANCE = new IgnoreFloatAction();

    private IgnoreFloatAction() {}

    public static htv instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
    }
}
