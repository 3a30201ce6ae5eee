/*
 * View operations SignupPinPresenter uses for PIN creation, confirmation and completion.
 */
package unnamed

interface SignupPinView : PinStepView {
    fun showCreatePin()
    fun showPinConfirm()
    fun showPinCreated()
}
