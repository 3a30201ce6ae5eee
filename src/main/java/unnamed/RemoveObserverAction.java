package unnamed;

/**
 * Attached to a subscriber, so that unsubscribing removes the observer from the subject.
 */
class RemoveObserverAction implements Action {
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
