package unnamed;

import rx.Subscriber;

/**
 * Adapts the untyped OnSubscribe call into subscribe on the wrapped subject.
 */
class SubscribeWrapper implements rx.Observable.OnSubscribe {
    final Observable subject;
    SubscribeWrapper(Observable subject) {
        this.subject = subject;
    }

    @Override
    public void call(Object o) {
        subscribe((Subscriber) o);
    }

    public void subscribe(Subscriber subscriber) {
        subject.subscribe(subscriber);
    }
}
