/*
 * Item handler that discards every value; generateMipmaps pairs it with an error logger and a
 * completion task.
 */
package unnamed;

import rx.functions.Action1;

final class IgnoreFloatAction implements Action1 {
    private static final IgnoreFloatAction INSTANCE = new IgnoreFloatAction();

    private IgnoreFloatAction() {}

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
    }
}
