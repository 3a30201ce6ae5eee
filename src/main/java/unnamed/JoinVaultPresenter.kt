/*
 * Drives the join-vault screen using the same view type as creation. Attaching sets the join texts
 * and the button state. Submitting sends the typed id to joinVault on an IO thread, with handlers
 * on the main thread.
 */
package unnamed

import com.galtetor.app.R
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class JoinVaultPresenter : BaseVaultPresenter() {

    override fun attachView(view: CreateVaultView) {
        super.attachView(view)
        view.apply {
            setTitleRes(R.string.vault_create_join_title)
            setIconRes(R.string.vault_create_join_icon)
            setMessageRes(R.string.vault_create_join_body)
            setButtonRes(R.string.vault_create_join_button)
            setActionEnabled(!view.getInputText().isNullOrBlank())
        }
    }

    override fun submitVault() {
        view?.let {
            val vaultId = it.getInputText()?.toString()
            if (!vaultId.isNullOrBlank()) {
                val joinCall = api.joinVault(vaultId!!)

                // Unlike the create call, this request is bound to the view's result stream.
                joinCall.bind(view!!.resultStream)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                JoinVaultSuccessHandler(this),
                                JoinVaultErrorHandler(this)
                        )
            }
        }
    }

}
