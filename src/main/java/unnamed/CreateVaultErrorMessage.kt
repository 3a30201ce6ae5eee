/*
 * Lazily supplies the fixed log text used when vault creation fails.
 */
package unnamed

internal object CreateVaultErrorMessage : () -> String {
    override fun invoke() = "Error creating vault"
}
