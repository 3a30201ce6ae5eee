/*
 * Lazily supplies a fixed log message when creating a banner view fails.
 */
package unnamed

internal object AdErrorMessage : () -> String {
    fun errorMessage(): String {
        return "Exception creating adview"
    }

    override fun invoke(): String{
        return errorMessage()
    }
}
