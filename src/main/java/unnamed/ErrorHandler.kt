/*
 * Rx error callback for InvitationPresenter: ApiException failures show error_network_unavailable,
 * other throwables including null show network_error_generic, and loading is turned off afterwards
 * either way.
 */
package unnamed

import com.galtetor.core.account.api.ApiException
import rx.functions.Action1

internal class ErrorHandler(private val owner : InvitationPresenter) : Action1<Throwable> {
    override fun call(o: Throwable?) {
        showError(o as Throwable?)
    }
    fun showError(throwable: Throwable?) {
        if (throwable is ApiException) {
            owner.view?.showError(com.galtetor.app.R.string.error_network_unavailable)
        } else {
            owner.view?.showError(com.galtetor.app.R.string.network_error_generic)
        }
        owner.view?.setLoading(false)
    }

}
