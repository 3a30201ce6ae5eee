/*
 * Rx map step that finishes a family vault login with the token and tracking id from the response
 * body.
 */
package unnamed

import com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.LoginResponse
import retrofit2.Response
import rx.functions.Func1

internal class FamilyVaultLoginCallback(private val repository: SignupRepository) : Func1<Response<LoginResponse>, Any?> {
    override fun call(response: Response<LoginResponse>) = onLoginResponse(response)

    fun onLoginResponse(response: Response<LoginResponse>) {
        // The body is null for non-2xx responses, so responseCheck must run earlier in the chain.
        repository.accountManager.completeLogin(response.body()!!.token, response.body()!!.tracking_id)
    }
}
