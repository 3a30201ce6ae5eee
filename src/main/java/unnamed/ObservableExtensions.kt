/*
 * Block the calling thread until the stream yields its full result.
 */
package unnamed

import rx.Observable
import rx.Single

fun <T> Observable<T>.awaitList(): List<T> {
    return this.toList().toBlocking().first()
}

fun <T> Single<T>.awaitSingle(): T {
    return toBlocking().value()
}
