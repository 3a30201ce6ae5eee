/*
 * Tracks code and name validity for the submit button, and checks a code through SignupRepository.
 */
package unnamed

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InvitationPresenter(
    private val api: SignupRepository = SignupRepository()
) : ViewPresenter<LoadingView>() {
    private var codeValid = false
    private var nameValid = false

    fun onCodeChanged(newCode: String) {
        // The length must be 5 to 7 inclusive: "1234" fails, "12345" and "1234567" pass, and
        // "12345678" fails.
        codeValid = newCode.length >= 5 && newCode.length <= 7
        updateSubmitEnabled()
    }

    fun onNameChanged(newName: String) {
        nameValid = newName.length >= 3
        updateSubmitEnabled()
    }

    fun submitCode(code: String) {
        view?.setLoading(true)
        view?.showError(null)

        // The request runs on the io scheduler and its result is delivered on the main thread;
        // failures go to ErrorHandler.
        api.validateCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.notifySubmitted()
                },
                ErrorHandler(this))
    }

    private fun updateSubmitEnabled() {
        view?.setResendLoading(codeValid && nameValid)
    }
}
