/*
 * Lazily supplies the fixed log text used when joining a vault fails.
 */
package unnamed

internal object JoinVaultErrorMessage : () -> String {
    override fun invoke() = "Error joining vault"
}
