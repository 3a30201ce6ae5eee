/*
 * Supplies the fixed vault list error text as a function, for lazy logging.
 */
package unnamed

object VaultListErrorMessage: () -> String {
    override fun invoke(): String = errorMessage()

    fun errorMessage() = "Error retrieving vault list"
}
