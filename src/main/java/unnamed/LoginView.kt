/*
 * View operations LoginPresenter2 uses to show each login step.
 */
package unnamed

interface LoginView : PinStepView {
    fun showEmail(email: String? = null)
    fun clearInput()
    fun showPinEntry()
    fun showPinCreated()
}
