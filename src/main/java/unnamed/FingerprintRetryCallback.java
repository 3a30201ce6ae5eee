/*
 * onNext handler of the fingerprint subscription, observed on the main thread; it casts each item
 * to Integer and hands it to onFingerprintRetry, which ignores the value.
 */
package unnamed;

import rx.functions.Action1;

final class FingerprintRetryCallback implements Action1 {
    private final FingerprintLockScreen container;

    private FingerprintRetryCallback(FingerprintLockScreen container) {
        this.container = container;
    }

    public static Action1 create(FingerprintLockScreen container) {
        return new FingerprintRetryCallback(container);
    }

    @Override
    public void call(Object integer) {
        container.onFingerprintRetry((Integer) integer);
    }
}
