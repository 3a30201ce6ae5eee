/*
 * Receives the email field's text after the presenter reports success.
 */
package unnamed

fun interface EmailListener {
    fun onEmailChosen(email: String?)
}
