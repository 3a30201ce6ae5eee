/*
 * Lazily builds the join log line from the joined vault id and the vault list in the response.
 */
package unnamed

import com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.JoinVaultResponse

internal class JoinVaultLogMessage(private val vaultId: String, private val response: JoinVaultResponse) : () -> String {
    override fun invoke() = "Joining vault $vaultId, vaults=${response.vaults}"
}
