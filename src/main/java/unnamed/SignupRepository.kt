/*
 * Runs the code-validation, login and signup flows as Completables. AlbumKindResolver.getKind()
 * chooses between the family vault API and the account manager's signup API. Each login or signup
 * chain checks the HTTP status with responseCheck, lets the family vault handlers store vault
 * preferences, then passes the token and tracking id to completeLogin. The callbacks reach the
 * account manager back through this repository instance.
 */
package unnamed

import android.os.Build
import com.galtetor.app.App
import com.galtetor.core.endpoints.account.SignupApi
import com.galtetor.core.endpoints.familyvault.FamilyVaultSignupApi
import okhttp3.OkHttpClient
import rx.Completable

/**
 * The defaults take the account and the HTTP client from App.
 */
class SignupRepository(
    internal val accountManager: AccountManager2 = AccountManager2(App.getAccount()),
    client: OkHttpClient = App.getHttpClient()
) {

    /**
     * The application id and secret are read once, when the repository is built.
     */
    private val familyVaultSignupApi = FamilyVaultSignupApi(
            client,
            ApiClient(accountManager.applicationId, accountManager.secret))

    /**
     * Completes on a 2xx response and fails with ApiException otherwise; the response body is
     * discarded.
     */
    fun validateCode(code: String): Completable {
        return familyVaultSignupApi
                .validateCode(code, accountManager.applicationId, PemEncoder.toPem(accountManager.publicKey))
                .map(responseCheck())
                .toCompletable()
    }

    fun initiateLogin(email: String): Completable {
        return accountManager.initiateLoginAsync(email)
    }

    /**
     * pin reaches only the family vault login; the account path ignores it.
     */
    fun login(code: String, pin: String? = null): Completable {
        return when (AlbumKindResolver.getKind()) {
            AppType.FAMILY_VAULT -> {
                // The status check comes before the handler and the callback, both of which read
                // body()!!.
                familyVaultSignupApi.login(accountManager.applicationId, code, pin)
                        .map(responseCheck())
                        .doOnNext(FamilyVaultLoginHandler.instance)
                        .map(FamilyVaultLoginCallback(this))
                        .toCompletable()
            }
            else -> {
                // The account path has no preferences handler; it only checks the status and
                // completes the login.
                accountManager.signupApi.login(accountManager.applicationId, code)
                        .map(responseCheck())
                        .map(AccountLoginCallback(this))
                        .toCompletable()
            }
        }
    }

    fun signup(
        email: String,
        inviteCode: String? = null,
        marketingOptIn: Boolean = false
    ): Completable {
        // inviteCode goes only to the family vault signup, and marketingOptIn only to the account
        // signup.
        return when (AlbumKindResolver.getKind()) {
            AppType.FAMILY_VAULT -> {
                // Besides storing vault data and finishing the login, this chain starts email
                // verification when the signup call completes.
                familyVaultSignupApi.signup(accountManager.applicationId,
                        PemEncoder.toPem(accountManager.publicKey), accountManager.localAccountRecord.deviceId, email,
                        Build.MODEL, accountManager.locale.language, inviteCode)
                        .doOnCompleted(FamilyVaultSignupEmailAction(this, email))
                        .map(responseCheck())
                        .doOnNext(FamilyVaultSignupHandler.instance)
                        .map(FamilyVaultSignupCallback(this))
                        .toCompletable()
            }
            else -> {
                accountManager.signupApi.signup(accountManager.applicationId,
                        PemEncoder.toPem(accountManager.publicKey), accountManager.localAccountRecord.deviceId, email,
                        Build.MODEL, accountManager.locale.language, marketingOptIn)
                        .doOnCompleted(AccountSignupEmailAction(this, email))
                        .map(responseCheck())
                        .map(AccountSignupCallback(this))
                        .toCompletable()
            }
        }
    }
}
