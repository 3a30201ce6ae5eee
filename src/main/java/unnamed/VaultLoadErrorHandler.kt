/*
 * Rx error action that ignores the error's details and tells the presenter's view, if one is
 * attached, to show an error.
 */
package unnamed

import rx.functions.Action1

internal class VaultLoadErrorHandler(private val presenter: FamilyVaultSettingsPresenter)
    : Action1<Throwable> {

    override fun call(throwable : Throwable) {
        onError(throwable)
    }

    fun onError(throwable : Throwable) {
        presenter.view?.showError()
    }
}
