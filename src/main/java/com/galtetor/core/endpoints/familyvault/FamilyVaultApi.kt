/*
 * Wraps the vault Endpoints in a class that builds its own Retrofit stack for each instance. The
 * init block copies the given OkHttp client with a RequestSigningInterceptor added, and each
 * public method forwards to the generated endpoints unchanged. Non-2xx replies reach subscribers
 * as Observable errors.
 */
package com.galtetor.core.endpoints.familyvault

import com.galtetor.app.App
import com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.JoinVaultResponse
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rx.Observable
import unnamed.AccountManifestManager
import unnamed.RequestSigningInterceptor
import unnamed.ApiClient

/**
 * Api for dealing with family vault.
 */
class FamilyVaultApi(client: OkHttpClient = App.getHttpClient(),
                     signer: ApiClient = AccountManifestManager.getInstance().settings,
                     authToken: String = AccountManifestManager.getInstance().store.localAccount.authToken) {

    private val endpoints: Endpoints

    /**
     * The constructor defaults are evaluated when the instance is built, so the token given to the
     * interceptor stays fixed for this object's lifetime.
     */
    init {
        // newBuilder leaves the caller's client unchanged, and only this copy gets the
        // interceptor.
        val httpClient = client.newBuilder()
                .addInterceptor(RequestSigningInterceptor(signer, authToken))
                .build()

        // Scalars comes before Gson because Retrofit uses the first converter that accepts a type:
        // String bodies stay raw text, while lists and JoinVaultResponse go to Gson.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://accounts.vaultsync.example")
            .client(httpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        endpoints = retrofit.create(Endpoints::class.java)
    }


    fun createVault(name: String): Observable<String> {
        return endpoints.createVault(name)
    }

    fun createVaultInvitation(vaultId: String): Observable<String> {
        return endpoints.createVaultInvitation(vaultId)
    }

    fun joinVault(code: String): Observable<JoinVaultResponse> {
        return endpoints.joinVault(code)
    }

    fun leaveVault(vaultId: String): Observable<List<String>> {
        return endpoints.leaveVault(vaultId)

    }

    fun listVaults(): Observable<List<String>> {
        return endpoints.listVaults()
    }
}
