/*
 * Wraps one subscriber so that the first value given through emitFirst reaches it before any value
 * arriving through emit. While that first delivery runs, emit queues values into pending and the
 * drain loop forwards them in batches. Once emit finds no drain running, it switches to the fast
 * path and delivers without locking. Values are passed in their NotificationLite form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

final class SubjectObserver<T> implements Observer<T> {
    final Observer<? super T> child;
    boolean fastPath;
    boolean emitting;
    List<Object> pending;
    boolean neverEmitted = true;

    SubjectObserver(Observer<? super T> child) {
        this.child = child;
    }

    @Override
    public void onNext(T t) {
        // 调用child对象的onNext()
        child.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // Both terminal methods throw; values reach the child through onNext, emit or emitFirst.
        throw new AssertionError();
    }

    @Override
    public void onCompleted() {
        throw new AssertionError();
    }

    void emit(Object next, NotificationLite<T> nl) {
        if (!fastPath) {
            synchronized (this) {
                neverEmitted = false;
                if (emitting) {
                    if (pending == null) {
                        pending = new ArrayList<Object>();
                    }
                    pending.add(next);
                    return;
                }
            }
            fastPath = true;
        }

        nl.accept(child, next);
    }

    void emitFirst(Object latest, NotificationLite<T> nl) {
        synchronized (this) {
            // Only the first delivery to this wrapper replays latest; a wrapper already fed by
            // emit skips it.
            if (!neverEmitted || emitting) { // 加锁,第一个发射后设置neverEmitted=false
                return;
            }
            neverEmitted = false;
            // With no latest value only neverEmitted changes, and nothing is delivered.
            if (latest != null) {
                emitting = true;
            }
        }
        if (latest != null) {
            drainAndEmit(null, latest, nl);
        }
    }

    private void drainAndEmit(List<Object> localPending, Object next, NotificationLite<T> nl) {
        boolean first = true;
        boolean skipFinal = false;
        try {
            for (;;) {
                if (localPending != null) {
                    for (Object item : localPending) {
                        emitValue(item, nl);
                    }
                }

                if (first) {
                    emitValue(next, nl);
                    first = false;
                }

                // Pending is swapped out under the lock, so values queued by emit during one pass
                // go out on the next, in order.
                synchronized (this) {
                    localPending = pending;
                    pending = null;
                    if (localPending == null) {
                        emitting = false;
                        skipFinal = true;
                        break;
                    }
                }
            }
        } finally {
            // reset the emitting flag if an emission threw
            if (!skipFinal) {
                synchronized (this) {
                    emitting = false;
                }
            }
        }
    }

    private void emitValue(Object v, NotificationLite<T> nl) {
        if (v != null) {
            nl.accept(child, v);
        }
    }
}
