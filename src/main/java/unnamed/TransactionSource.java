/*
 * Gives a stream of lifecycle events of type E, plus a transformer from RxLifecycle that ends a
 * bound stream when the lifecycle does.
 */
package unnamed;

import com.trello.rxlifecycle.LifecycleTransformer;

import rx.Observable;

/**
 * A screen whose lifecycle events can be observed, e.g. to deliver a result on its next resume,
 * and that streams can be bound to so they end with it.
 */
public interface TransactionSource<E> {

  Observable<E> events();

  <T> LifecycleTransformer<T> bindToLifecycle();
}
