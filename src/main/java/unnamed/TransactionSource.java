package unnamed;

import rx.Observable;

/**
 * A screen whose lifecycle events can be observed, e.g. to deliver a result on its next resume.
 */
public interface TransactionSource<E> {

  Observable<E> events();
}
