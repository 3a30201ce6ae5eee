/*
 * Rx map step that finishes the login after a family vault signup, using the token and tracking id
 * from the response body.
 */
package unnamed

import com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.SignupResponse
import retrofit2.Response
import rx.functions.Func1

internal class FamilyVaultSignupCallback(private val repository: SignupRepository) : Func1<Response<SignupResponse>, Any?> {
    override fun call(response: Response<SignupResponse>) = onSignupResponse(response)

    fun onSignupResponse(response: Response<SignupResponse>) {
        // Relies on responseCheck having already rejected non-2xx responses, whose body is null.
        repository.accountManager.completeLogin(response.body()!!.token, response.body()!!.tracking_id)
    }
}
