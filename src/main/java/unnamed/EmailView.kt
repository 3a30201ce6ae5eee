/*
 * Lists the screen operations an EmailPresenter calls; EmailFragment implements them.
 */
package unnamed

interface EmailView {
    fun notifyEmailSubmitted()
    fun setSubmitEnabled(enabled: Boolean)
    fun showError(res: Int?, vararg formatArgs: Any)

    fun setLoading(loading: Boolean)

    /**
     * Passed by submit to performSubmit, which binds the request to it.
     */
    val lifecycle: BaseFragment

    fun showTitle(title: Int)
    fun showInstructions(instructions: Int)
    fun prefillEmail(email: String)
    fun setSubmitText(res: Int)

    fun setPinText(text: String?)
}
