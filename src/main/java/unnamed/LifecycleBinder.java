package unnamed;

import rx.Observable;

/**
 * Ties a stream to an activity: it stops emitting when the activity goes away.
 */
public final class LifecycleBinder {
    private LifecycleBinder() {
    }

    public static <T> Observable<T> bind(Observable<T> observable, BaseLockActivity activity) {
        return observable.compose(activity.<T>bindToLifecycle());
    }
}
