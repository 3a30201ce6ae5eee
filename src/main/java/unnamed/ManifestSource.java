/*
 * Wraps a Single so a manifest can be taken as an Observable, waited for on the calling thread, or
 * subscribed to directly. Subscribing to this source subscribes the same subscriber to the wrapped
 * Single, and get() and current() are aliases of observe() and getCurrent().
 */
package unnamed;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;

/**
 * One manifest, loaded on first use by the wrapped {@link Single}, which it also is: handed out as
 * a stream, blocking, or to a callback.
 */
public class ManifestSource<T> extends Single<T> {
    public ManifestSource(final Single<T> manifest) {
        super(new OnSubscribe<T>() {
            @Override
            public void call(SingleSubscriber<? super T> subscriber) {
                // Adding the inner subscription to the subscriber means unsubscribing from this
                // source also unsubscribes from the wrapped Single.
                subscriber.add(manifest.subscribe(subscriber));
            }
        });
    }

    /**
     * A stream that runs the callable on subscription and emits its result once.
     */
    public static <R> Observable<R> from(Callable<R> callable) {
        return Observable.fromCallable(callable);
    }

    public Observable<T> observe() {
        return toObservable();
    }

    /**
     * Same stream as observe().
     */
    public Observable<T> get() {
        return observe();
    }

    /**
     * Loads the manifest on the calling thread if it isn't yet.
     */
    public Optional<T> getCurrent() {
        // value() blocks until the Single emits and rethrows its error if it fails; the result,
        // even null, goes to Optional.fromNullable.
        return Optional.fromNullable(toBlocking().value());
    }

    public Optional<T> current() {
        return getCurrent();
    }
}
