/*
 * Makes calls to a delegate action happen one at a time and in arrival order. The first caller
 * becomes the emitter. Calls that arrive while it runs, from other threads or reentrantly from the
 * delegate, are queued, and the emitter drains them in batches swapped out under the lock.
 */
package unnamed;

import rx.functions.Action1;

final class SerializedEmitter<T> implements Action1<T> {
    private final Action1<? super T> delegate;
    private boolean emitting;
    private ItemBuffer<T> queue;

    SerializedEmitter(final Action1<? super T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(T t) {
        synchronized (this) {
            if (emitting) {
                ItemBuffer<T> _queue = queue;
                if (_queue == null) {
                    _queue = new ItemBuffer<T>();
                    queue = _queue;
                }
                _queue.add(t);
                return;
            }
            emitting = true;
        }
        boolean skipFinal = false;
        try {
            delegate.call(t);

            outer: for (;;) {
                // Each pass swaps the queue out under the lock. Emitting stops when no queue is
                // found or when the delegate throws.
                for (int i = 0; i < 1024; i++) {
                    ItemBuffer<T> _queue;
                    synchronized (this) {
                        _queue = queue;
                        if (_queue == null) {
                            skipFinal = true;
                            emitting = false;
                            break outer;
                        }
                        queue = null;
                    }
                    // Slots past the buffer's size are null, so the scan stops at the first null.
                    for (Object n : _queue.items) {
                        if (n == null) {
                            break;
                        }
                        delegate.call((T) n);
                    }
                }
            }
        } finally {
            // Reached only when the delegate threw; clearing emitting lets later calls deliver
            // instead of queueing forever.
            if (!skipFinal) {
                synchronized (this) {
                    emitting = false;
                }
            }
        }
    }
}
