/*
 * Defines what the access-code presenter can do to its screen: show messages or an authentication
 * prompt, toggle loading, input and retry states, and navigate home.
 */
package unnamed

import android.support.annotation.StringRes

interface AccessCodeView
{
    fun showMessage(@StringRes messageId: Int?, vararg args: Any)
    fun showAuthenticationRequired()
    val lifecycle: BaseFragment
    fun setEmail(email: String)
    fun setLoading(loading: Boolean)
    fun setFormEnabled(enabled: Boolean)
    fun setInputEnabled(enabled: Boolean)
    fun setEmailSending(sending: Boolean)
    fun setRetryVisible(visible: Boolean)
    fun navigateHome()
}
