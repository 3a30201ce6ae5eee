/*
 * View operations CreatePinPresenter calls to move through its PIN-creation steps.
 */
package unnamed

interface CreatePinView : PinStepView {
    fun showInvitationCode(code: String)
    fun setSaving(saving: Boolean)
    fun clearInput()
    fun showEmailError()
}
