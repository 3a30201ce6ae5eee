/*
 * Callback for a resend request, fired by AccessCodeFragment.navigateHome.
 */
package unnamed

interface ResendListener {
    fun onResend()
}
