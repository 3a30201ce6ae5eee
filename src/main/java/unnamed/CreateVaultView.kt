/*
 * View contract for the create-vault screen: the presenter sets resource ids for the texts and
 * reads the input back.
 */
package unnamed

interface CreateVaultView : IntentNavigationView {
    fun setTitleRes(title: Int)
    fun setIconRes(icon: Int)
    fun setMessageRes(message: Int)
    fun setButtonRes(button: Int)
    fun getInputText(): CharSequence?
    fun setActionEnabled(enabled: Boolean)
    fun showAlert()
    fun showError()
}
