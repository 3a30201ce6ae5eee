/*
 * Subscription hook that hands each incoming Subscriber straight to the wrapped relay's subscribe
 * method.
 */
package unnamed;

import com.jakewharton.rxrelay.Relay;
import rx.Subscriber;

class SubscribeWrapper implements rx.Observable.OnSubscribe {
    final Relay subject;
    SubscribeWrapper(Relay subject) {
        this.subject = subject;
    }

    @Override
    public void call(Object o) {
        // The raw Object is cast to Subscriber, so any other type fails with a ClassCastException.
        subscribe((Subscriber) o);
    }

    public void subscribe(Subscriber subscriber) {
        subject.subscribe(subscriber);
    }
}
