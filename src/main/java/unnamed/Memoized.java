/*
 * Computes a value lazily, at most once, with double-checked locking.
 */
package unnamed;

import rx.functions.Func0;

/**
 * A value made by its factory on the first get() and kept for every later call.
 */
public final class Memoized<T> {
    private final Func0<? extends T> factory;
    /**
     * volatile makes the write of value, done before computed is set, visible to threads that see
     * computed as true without taking the lock.
     */
    private volatile boolean computed;
    private T value;

    private Memoized(Func0<? extends T> factory) {
        this.factory = Preconditions.checkNotNull(factory);
    }

    public static <T> Memoized<T> of(Func0<? extends T> factory) {
        return new Memoized<>(factory);
    }

    public T get() {
        if (!computed) {
            synchronized (this) {
                // Rechecked under the lock so threads racing past the first check run the factory
                // once; if it throws, computed stays false and the next get() tries again.
                if (!computed) {
                    value = factory.call();
                    computed = true;
                }
            }
        }
        return value;
    }
}
