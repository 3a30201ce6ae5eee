/*
 * Passed to doOnError on the fingerprint stream, so every authentication failure, including ones
 * the retry predicate then retries, reaches handleFingerprintFailure as a Throwable.
 */
package unnamed;

import rx.functions.Action1;

final class FingerprintErrorCallback implements Action1 {
    private final FingerprintLockScreen container;

    private FingerprintErrorCallback(FingerprintLockScreen container) {
        this.container = container;
    }

    public static Action1 create(FingerprintLockScreen container) {
        return new FingerprintErrorCallback(container);
    }

    @Override
    public void call(Object throwable) {
        container.handleFingerprintFailure((Throwable) throwable);
    }
}
