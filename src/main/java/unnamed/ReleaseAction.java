package unnamed;

/**
 * Success handler paired with LogErrorAction2 in uploadPending.
 */
final class ReleaseAction implements htv {
    private static final ReleaseAction INSTANCE = new ReleaseAction();

    private ReleaseAction() {}

    public static htv instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ((MediaItem) p1).getProgress();
    }
}
