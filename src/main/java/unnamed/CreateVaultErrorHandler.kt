package unnamed

import rx.functions.Action1

internal class CreateVaultErrorHandler(private val presenter: CreateVaultPresenter) : Action1<Throwable> {

    override fun call(e: Throwable) = handleError(e)

    private fun handleError(e: Throwable) {
        Logger.error(e, "%s", LazyString(CreateVaultErrorMessage))
        // Every failure, HTTP or not, ends in showAlert. No error view is shown.
        presenter.view?.showAlert()
    }
}
