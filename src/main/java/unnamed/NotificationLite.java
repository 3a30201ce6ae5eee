/*
 * Encodes stream events as plain Objects so they can be queued or stored, and decodes them again.
 * Values are stored as themselves, so only the sentinels, compared by reference, and the private
 * error wrapper tell events apart. A null value gets its own sentinel because accept rejects a
 * plain null. One stateless instance serves every T through an unchecked cast.
 */
package unnamed;

import java.io.Serializable;

import rx.Observer;

/**
 * Stores the events of a stream as plain objects: a value as itself (null as a shared sentinel),
 * completion and errors as marker objects. accept replays one stored event to an observer.
 */
public final class NotificationLite<T> {
    /**
     * A raw type: the class keeps no state that depends on T, so one instance can be cast to any
     * T.
     */
    private static final NotificationLite INSTANCE = new NotificationLite();

    /**
     * Matched by reference in accept and isCompleted, so it must stay one shared object.
     */
    private static final Object ON_COMPLETED_SENTINEL = new Serializable() {
        private static final long serialVersionUID = 1;

        @Override
        public String toString() {
            return "Notification=>Completed";
        }
    };

    private static final Object ON_NEXT_NULL_SENTINEL = new Serializable() {
        private static final long serialVersionUID = 2;

        @Override
        public String toString() {
            return "Notification=>NULL";
        }
    };

    private NotificationLite() {
    }

    @SuppressWarnings("unchecked")
    public static <T> NotificationLite<T> instance() {
        return INSTANCE;
    }

    public Object next(T t) {
        return t == null ? ON_NEXT_NULL_SENTINEL : t;
    }

    public Object completed() {
        return ON_COMPLETED_SENTINEL;
    }

    /**
     * A new wrapper on each call, since each error carries its own Throwable.
     */
    public Object error(Throwable e) {
        return new OnErrorSentinel(e);
    }

    /**
     * Hands the stored event to the observer. Returns true when it was a terminal event.
     */
    @SuppressWarnings("unchecked")
    public boolean accept(Observer<? super T> observer, Object lite) {
        // Sentinels are checked by identity first, so a value that merely equals one is still
        // delivered as a value.
        if (lite == ON_COMPLETED_SENTINEL) {
            observer.onCompleted();
            return true;
        } else if (lite == ON_NEXT_NULL_SENTINEL) {
            observer.onNext(null);
            return false;
        } else if (lite != null) {
            // An exact class check on the private wrapper, so a value of any other class, even a
            // Throwable, goes to onNext.
            if (lite.getClass() == OnErrorSentinel.class) {
                observer.onError(((OnErrorSentinel) lite).error);
                return true;
            }
            observer.onNext((T) lite);
            return false;
        } else {
            // next never returns null, so null here was not made by this class.
            throw new IllegalArgumentException("The lite notification can not be null");
        }
    }

    public boolean isCompleted(Object lite) {
        return lite == ON_COMPLETED_SENTINEL;
    }

    public boolean isError(Object lite) {
        return lite instanceof OnErrorSentinel;
    }

    public boolean isNull(Object lite) {
        return lite == ON_NEXT_NULL_SENTINEL;
    }

    public boolean isNext(Object lite) {
        // The null sentinel counts as next, since it stands for onNext(null).
        return lite != null && !isError(lite) && !isCompleted(lite);
    }

    @SuppressWarnings("unchecked")
    public T getValue(Object lite) {
        // Turns the null sentinel back into null; anything else is cast unchecked, so call it only
        // when isNext holds.
        return lite == ON_NEXT_NULL_SENTINEL ? null : (T) lite;
    }

    public Throwable getError(Object lite) {
        // Throws ClassCastException unless isError holds for the argument.
        return ((OnErrorSentinel) lite).error;
    }

    private static final class OnErrorSentinel implements Serializable {
        private static final long serialVersionUID = 3;
        final Throwable error;

        OnErrorSentinel(Throwable error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "Notification=>Error:" + error;
        }
    }
}
