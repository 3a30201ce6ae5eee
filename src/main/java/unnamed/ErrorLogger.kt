/*
 * Logs RxJava errors through Timber with the vault list error message, skipping any
 * UnknownHostException.
 */
package unnamed

import java.net.UnknownHostException
import rx.functions.Action1
import timber.log.Timber

object ErrorLogger: Action1<Throwable> {
    override fun call(e: Throwable) {
        logError(e)
    }

    fun logError(e: Throwable) {
        if (e !is UnknownHostException) {
            Timber.e(e, "%s", LazyString(VaultListErrorMessage))
        }
    }
}
