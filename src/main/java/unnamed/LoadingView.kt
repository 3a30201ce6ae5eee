/*
 * Operations a screen offers for loading states, errors, help and submission notices.
 */
package unnamed

interface LoadingView {
    fun setLoading(loading: Boolean)
    fun setResendLoading(loading: Boolean)
    fun showError(errorMessage: Int?, vararg params: Any)
    fun showHelp()
    fun notifySubmitted()
}
