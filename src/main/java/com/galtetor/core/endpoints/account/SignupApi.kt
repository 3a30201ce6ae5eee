package com.galtetor.core.endpoints.account

import com.galtetor.app.App
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.RequestSigningInterceptor
import unnamed.ApiClient
import okhttp3.OkHttpClient
import rx.Observable
class SignupApi constructor(client: OkHttpClient = App.getHttpClient(), signer: ApiClient) {

    private val endpoints : SignupEndpoints

    init {
        // Signed with a null auth token, since signup and login return a token rather than needing
        // one.
        val httpClient = client.newBuilder().addInterceptor(RequestSigningInterceptor(signer, null)).build()
        // Only Gson is registered, so every non-Void response body is parsed as JSON.
        val retrofit = Retrofit.Builder()
                .baseUrl(unnamed.AccountSession.getApiHost("https://accounts.example"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        endpoints = retrofit.create(SignupEndpoints::class.java)
    }

    /**
     * Requests an access code validating the user's email address.
     *
     * @param app Application name.
     * @param publicKey Public key to be associated with this account.
     * @param device Identifier of the device.
     * @param email Email address to be associated with this account.
     * @param bundle Application bundle identifier.
     * @param description Description of the device adding the email address.
     * @param lang Language code.
     * @param os os This the os parameter identifies which operating system is establishing the signature, defaults to "android"
     */
    fun requestAccessCode(app: String,
                          publicKey: String,
                          device: String,
                          email: String,
                          bundle: String?,
                          description: String?,
                          lang: String?,
                          os: String? = DEFAULT_API_OS): Observable<Response<Void>> {
        // A null bundle, description, lang or os is left out of the query string.
        return endpoints.requestAccessCode(app, publicKey, device, email, bundle, description, lang, os)
    }

    /**
     * Signs up a new account.
     *
     * @param app Application name.
     * @param key Public key to be associated with this account.
     * @param device Identifier of the device.
     * @param email Email address to be associated with this account.
     * @param description Description of the device adding the email address.
     * @param lang Language code.
     * @param force Optional force flag.
     * @param bundle Application bundle identifier.
     * @param os Operating system
     *
     * @return Auth token, tracking id and retention experiment
     */
    fun signup(app: String,
               key: String,
               device: String,
               email: String,
               description: String?,
               lang: String?,
               force: Boolean?,
               bundle: String? = "com.example.documents",
               os: String? = DEFAULT_API_OS): Observable<Response<AccountApiModels.SignupResponse>> {
        // Unlike requestAccessCode, bundle has a default here. A null force omits the flag;
        // otherwise it is sent as true or false.
        return endpoints.signup(app, key, device, email, description, lang, force, bundle, os)
    }

    fun login(app: String, code: String): Observable<Response<AccountApiModels.LoginResponse>> {
        return endpoints.login(app, code)
    }
}
