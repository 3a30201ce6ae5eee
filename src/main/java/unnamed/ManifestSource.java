package unnamed;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.observables.BlockingObservable;

/**
 * Hands out one manifest, loaded on first use by the wrapped {@link Single}: as a stream, blocking,
 * or to a callback.
 */
public class ManifestSource<T> {
    private final Single<T> manifest;

    public ManifestSource(Single<T> manifest) {
        this.manifest = Preconditions.checkNotNull(manifest);
    }

    /**
     * A stream that runs the callable on subscription and emits its result once.
     */
    public static <R> Observable<R> from(Callable<R> callable) {
        return Observable.fromCallable(callable);
    }

    public Observable<T> observe() {
        return manifest.toObservable();
    }

    public Observable<T> get() {
        return observe();
    }

    public BlockingObservable<T> toBlocking() {
        return observe().toBlocking();
    }

    /**
     * Loads the manifest on the calling thread if it isn't yet.
     */
    public Optional<T> getCurrent() {
        return Optional.fromNullable(manifest.toBlocking().value());
    }

    public Optional<T> current() {
        return getCurrent();
    }

    public Subscription subscribe(Action1<? super T> action) {
        return manifest.subscribe(action);
    }
}
