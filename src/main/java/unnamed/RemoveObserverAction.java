/*
 * Action run when a subscriber's subscription is unsubscribed; it takes that subscriber's wrapper
 * out of the subject's observer array.
 */
package unnamed;

import rx.functions.Action0;

class RemoveObserverAction implements Action0 {
    final BehaviorSubject subject;
    final SubjectObserver so;

    RemoveObserverAction(BehaviorSubject subject, SubjectObserver so) {
        this.subject = subject;
        this.so = so;
    }

    @Override
    public void call() {
        subject.removeObserver(so);
    }
}
