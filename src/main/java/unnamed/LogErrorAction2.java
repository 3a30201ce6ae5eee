package unnamed;

import rx.functions.Action1;
import timber.log.Timber;

/**
 * Error handler for uploadPending; logs the failure tagged uploadItems.
 */
final class LogErrorAction2 implements Action1 {
    private static final LogErrorAction2 INSTANCE = new LogErrorAction2();

    private LogErrorAction2() {}

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        Timber.e((Throwable) p1, "uploadItems");
    }
}
