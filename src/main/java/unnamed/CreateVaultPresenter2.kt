/*
 * Presenter for the vault-name step of creating or joining a vault: it fills the view's texts on
 * attach and saves a non-blank name on submit.
 */
package unnamed

import com.galtetor.app.R

class CreateVaultPresenter2(private val nextAction: VaultAction) : BaseVaultPresenter() {
    override fun attachView(t: CreateVaultView) {
        super.attachView(t)
        t?.let { view ->
            view.setTitleRes(R.string.vault_name)
            view.setIconRes(
                    if (nextAction == VaultAction.CREATE) R.string.vault_create_next
                    else R.string.vault_invite_next
            )
            view.setMessageRes(R.string.vault_name_help)
            view.setButtonRes(R.string.header_continue)
            // The action starts enabled only when the view already holds non-blank text, so an
            // input of "  " leaves it disabled.
            view.setActionEnabled(!view.getInputText().isNullOrBlank())
        }
    }

    fun getNextAction() = nextAction

    override fun submitVault() {
        val name = view?.getInputText()?.toString()
        // A null or blank name does nothing: nothing is saved and the view stays open.
        if (!name.isNullOrBlank()) {
            VaultManager.changeVaultUsername(name!!, manifests, accountLogManifest)
            view?.apply {
                // The intent factory is set before finish and passes the same nextAction on to the
                // new CreateVaultActivity intent.
                setIntentFactory { CreateVaultIntentBuilder.createIntent(it, nextAction) }
                finish()
            }
        }
    }
}
