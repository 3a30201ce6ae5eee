/*
 * Lazily builds the log line naming the created vault.
 */
package unnamed

internal class CreatedVaultMessage(private val vaultId: String) : () -> String {
    override fun invoke() = "Created vault $vaultId"
}
