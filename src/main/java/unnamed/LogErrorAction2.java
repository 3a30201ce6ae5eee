package unnamed;

/**
 * Error handler for uploadPending; logs the failure tagged uploadItems.
 */
final class LogErrorAction2 implements htv {
    private static final LogErrorAction2 INSTANCE = new LogErrorAction2();

    private LogErrorAction2() {}

    public static htv instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ihv.e((Throwable) p1, "uploadItems");
    }
}
