/*
 * Error handler for the blocking subscription in uploadPending; it logs the throwable with the
 * message uploadItems.
 */
package unnamed;

import rx.functions.Action1;
import timber.log.Timber;

final class LogErrorAction implements Action1 {
    private static final LogErrorAction INSTANCE = new LogErrorAction();

    private LogErrorAction() {}

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        Timber.e((Throwable) p1, "uploadItems");
    }
}
