/*
 * Client for the code validation, signup and login calls. Like FamilyVaultApi, it builds a private
 * Retrofit stack in init, but the interceptor gets a null token and no scalars converter is
 * registered. Each call returns Observable<Response<...>>, so HTTP error statuses arrive as normal
 * emissions rather than errors, and callers must check the status code themselves.
 */
package com.galtetor.core.endpoints.familyvault

import com.galtetor.app.App
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import unnamed.RequestSigningInterceptor
import unnamed.ApiClient

class FamilyVaultSignupApi constructor(client: OkHttpClient = App.getHttpClient(), signer: ApiClient) {
    private val endpoints: SignupEndpoints

    init {
        // signer has no default here, so callers must supply it; the copied client carries the
        // interceptor without altering the shared one.
        val httpClient = client.newBuilder()
                .addInterceptor(RequestSigningInterceptor(signer, null))
                .build()

        val retrofit = Retrofit.Builder()
                .baseUrl("https://accounts.vaultsync.example")
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        endpoints = retrofit.create(SignupEndpoints::class.java)
    }

    fun validateCode(code: String, app: String, key: String): Observable<Response<Void>> {
        return endpoints.validateCode(code, app, key)
    }

    fun signup(app: String, key: String, device: String, email: String, description: String?, lang: String?, invite: String?): Observable<Response<com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.SignupResponse>> {
        return endpoints.signup(app, key, device, email, description, lang, invite)
    }

    fun login(app: String, code: String, invite: String?): Observable<Response<com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.LoginResponse>> {
        return endpoints.login(app, code, invite)
    }
}
