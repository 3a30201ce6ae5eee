/*
 * Called for each media item that uploadPending selects; it casts the item and reads its progress,
 * then discards the value.
 */
package unnamed;

import rx.functions.Action1;

/**
 * Success handler paired with LogErrorAction in uploadPending.
 */
final class ReleaseAction implements Action1 {
    private static final ReleaseAction INSTANCE = new ReleaseAction();

    private ReleaseAction() {}

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        ((MediaItem) p1).getProgress();
    }
}
