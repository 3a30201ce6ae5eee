package unnamed

import retrofit2.adapter.rxjava.HttpException
import rx.functions.Action1
internal class JoinVaultErrorHandler(private val presenter: JoinVaultPresenter) : Action1<Throwable> {

    override fun call(error: Throwable) = handleError(error)

    private fun handleError(e: Throwable) {
        Logger.error(e, "%s", LazyString(JoinVaultErrorMessage))
        // Only HTTP failures show the error view. Any other throwable falls through to
        // showAlert.
        if (e is HttpException) {
            presenter.view?.showError()
        } else {
            presenter.view?.showAlert()
        }
    }
}
