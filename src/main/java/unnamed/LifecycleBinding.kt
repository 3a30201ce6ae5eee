package unnamed

import com.trello.rxlifecycle.LifecycleProvider
import rx.Observable

/**
 * Ends a stream together with the screen or fragment that shows its results, so no result reaches
 * a view that is gone.
 */
object LifecycleBinding {
    @JvmStatic
    fun <T> bind(observable: Observable<T>, lifecycle: LifecycleProvider<*>): Observable<T> =
            observable.compose(lifecycle.bindToLifecycle<T>())
}

fun <T> Observable<T>.bind(lifecycle: LifecycleProvider<*>): Observable<T> = LifecycleBinding.bind(this, lifecycle)
