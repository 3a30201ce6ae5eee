/*
 * Drives the create-vault screen. Attaching a view sets the create texts and the initial button
 * state. Submitting sends the typed vault id to createVault on an IO thread and delivers the
 * result to the success or error handler on the main thread.
 */
package unnamed

import com.galtetor.app.R
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class CreateVaultPresenter : BaseVaultPresenter() {

    override fun attachView(view: CreateVaultView) {
        super.attachView(view)
        view.apply {
            setTitleRes(R.string.vault_create_title)
            setIconRes(R.string.vault_create_icon)
            setMessageRes(R.string.vault_create_body)
            setButtonRes(R.string.vault_create_button)
            setActionEnabled(!view.getInputText().isNullOrBlank())
        }
    }

    override fun submitVault() {
        view?.let {
            val vaultId = it.getInputText()?.toString()
            // Blank or missing input returns without sending any request.
            if (!vaultId.isNullOrBlank()) {
                val createCall = api.createVault(vaultId!!)

                // The typed id is handed to the success handler as well, alongside the value the
                // API emits.
                createCall.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                CreateVaultSuccessHandler(this, vaultId),
                                CreateVaultErrorHandler(this)
                        )
            }
        }
    }

}
