/*
 * Receives the trimmed code and name after the code validates.
 */
package unnamed

fun interface InvitationListener {
    fun onSubmit(code: String, name: String)
}
