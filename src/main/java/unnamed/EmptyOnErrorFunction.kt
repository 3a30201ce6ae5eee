package unnamed

import retrofit2.Response
import rx.functions.Func1

/**
 * Replaces any error with an empty Observable.
 */
internal object EmptyOnErrorFunction : rx.functions.Func1<Throwable, rx.Observable<Response<String>>> {
    /**
     * Any error becomes a normal empty completion downstream.
     */
    override fun call(throwable: Throwable?): rx.Observable<Response<String>> = rx.Observable.empty()
}
