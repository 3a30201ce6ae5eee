/*
 * Rx side-effect step for family vault login. On a 2xx response it saves the active vault, the
 * available vaults and the tutorial flag to VaultPreferences. Other responses change nothing.
 */
package unnamed

import com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.LoginResponse
import retrofit2.Response
import rx.functions.Action1

internal class FamilyVaultLoginHandler : Action1<Response<LoginResponse>> {
    override fun call(response: Response<LoginResponse>) = handleLoginResponse(response)

    companion object {
        val instance = FamilyVaultLoginHandler()
    }

    fun handleLoginResponse(response: Response<LoginResponse>) {
        if (response.isSuccessful) {
            VaultPreferences.setActiveVault(response.body()!!.vault)
            // toSet drops duplicate vault entries before they are stored.
            VaultPreferences.setAvailableVaults(response.body()!!.vaults.toSet())
            VaultPreferences.setTutorialRequired(response.body()!!.first_time)
        }
    }
}
