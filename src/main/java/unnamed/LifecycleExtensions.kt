/*
 * Attach a Completable or Single to the lifecycle transformer of a fragment or activity via
 * compose.
 */
package unnamed

import rx.Single
import rx.Completable

fun Completable.bindToFragment(fragment: BaseFragment): Completable {
    return compose(fragment.bindToLifecycle<Any>().forCompletable())
}

fun <T> Single<T>.bindToActivity(activity: CoreActivity): Single<T> {
    return compose(activity.bindToLifecycle<T>().forSingle())
}
