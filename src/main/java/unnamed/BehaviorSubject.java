/*
 * Keeps a subject's subscribers as an immutable ObserverArray held in its own atomic reference,
 * and replaces that array by compare-and-set on every add or remove so readers can take a snapshot
 * without locking. Subscribing wraps the Subscriber in a SubjectObserver, attaches a removal
 * action to its unsubscription, runs onStart, then publishes the wrapper and runs onAdded.
 * setValueAndGetObservers stores the latest value in a volatile field before it reads the current
 * observers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subscriptions.Subscriptions;

final class BehaviorSubject<T> extends AtomicReference<ObserverArray<T>>
        implements Observable.OnSubscribe {
    volatile Object value;
    boolean emitting = true;
    /**
     * Hooks called with each new wrapper, before and after it is published; both default to
     * no-ops.
     */
    Action1<SubjectObserver<T>> onStart = Actions.empty();
    Action1<SubjectObserver<T>> onAdded = Actions.empty();
    final NotificationLite<T> notificationLite = NotificationLite.instance();

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object o) {
        subscribe((Subscriber<? super T>) o);
    }

    // 构造函数
    BehaviorSubject() {
        super(ObserverArray.EMPTY);
    }

    public void subscribe(Subscriber<? super T> child) {
        SubjectObserver<T> bo = new SubjectObserver<T>(child); // Subscriber的包装类
        // Registering removal first means an unsubscription at any later point also drops the
        // wrapper from the array.
        addRemover(child, bo);
        onStart.call(bo);
        if (!child.isUnsubscribed()) {
            addObserver(bo);
            // the subscriber may have unsubscribed while the observer was being added
            if (child.isUnsubscribed()) {
                removeObserver(bo);
            }
        }
    }

    private void addRemover(Subscriber<? super T> child, final SubjectObserver<T> bo) {
        child.add(Subscriptions.create(new RemoveObserverAction(this, bo)));
    }
 
    void setValue(Object value) {
        this.value = value;
    }
    Object getValue() {
        return value;
    }

    SubjectObserver<T>[] getObservers() {
        return get().observers;
    }

    // 保存SubjectObserver
    private void addObserver(SubjectObserver<T> bo) {
        // add the subscriber
        for (;;) {
            ObserverArray<T> a = get();
            ObserverArray<T> b = a.add(bo);
            // Retries when another thread replaced the array between get and compareAndSet, so no
            // concurrent add or remove is lost.
            if (compareAndSet(a, b)) {
                break;
            }
        }
        
        onAdded.call(bo);
    }

    void removeObserver(SubjectObserver<T> bo) {
        for (;;) {
            ObserverArray<T> a = get();
            ObserverArray<T> b = a.remove(bo);
            // remove returns the same instance when the wrapper is absent, so there is nothing to
            // publish.
            if (a == b) {
                break;
            }
            if (compareAndSet(a, b)) {
                break;
            }
        }
    }

    SubjectObserver<T>[] setValueAndGetObservers(Object next) {
        setValue(next);
        return get().observers;
    }
}
