/*
 * Rx side-effect step for family vault signup. On a 2xx response it saves the active vault and the
 * available vaults, deduplicated into a set, to VaultPreferences. Other responses leave them
 * unchanged.
 */
package unnamed

import com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.SignupResponse
import retrofit2.Response
import rx.functions.Action1

internal class FamilyVaultSignupHandler : Action1<Response<SignupResponse>> {
    override fun call(response: Response<SignupResponse>) = handleSignupResponse(response)

    companion object {
        val instance = FamilyVaultSignupHandler()
    }

    fun handleSignupResponse(response: Response<SignupResponse>) {
        if (response.isSuccessful) {
            VaultPreferences.setActiveVault(response.body()!!.vault)
            VaultPreferences.setAvailableVaults(response.body()!!.vaults.toSet())
        }
    }
}
