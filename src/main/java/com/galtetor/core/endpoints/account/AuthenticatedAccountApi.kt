/*
 * Wraps the signed account endpoints in a Retrofit client whose requests all pass through a
 * RequestSigningInterceptor built from the given signer and auth token. The constructor builds the
 * HTTP client and endpoint proxy once. Each method forwards its arguments unchanged and returns
 * Retrofit's cold Observable, so nothing is sent until it is subscribed.
 */
package com.galtetor.core.endpoints.account

import com.galtetor.app.App
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import unnamed.ByteArrayConverterFactory
import unnamed.RequestSigningInterceptor
import unnamed.ApiClient
import okhttp3.OkHttpClient
import rx.Observable
/**
 * Api for all authenticated account management apis
 */
class AuthenticatedAccountApi @JvmOverloads constructor(signer: ApiClient, authToken: String, client: OkHttpClient = App.getHttpClient()) {

    private val endpoints: AuthenticatedEndpoints

    init {
        // newBuilder leaves the passed client untouched, so only requests made through this
        // instance get the signing interceptor.
        val httpClient = client.newBuilder()
                .addInterceptor(RequestSigningInterceptor(signer, authToken))
                .build()


        // Retrofit tries converter factories in the order they are added, so Scalars reads
        // authenticateAccessCode's String reply as plain text before Gson could parse it as JSON.
        val retrofit = Retrofit.Builder()
                .baseUrl(unnamed.AccountSession.getApiHost("https://accounts.example"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(ByteArrayConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        this.endpoints = retrofit.create(AuthenticatedEndpoints::class.java)
    }

    fun getPublicKey(): Observable<Response<ByteArray>> {
        return endpoints.getPublicKey()
    }

    fun decryptData(data: ByteArray): Observable<Response<ByteArray>> {
        return endpoints.decryptData(data)
    }

    @JvmOverloads
    fun requestAccessCode(app: String, delay: Int, os: String? = DEFAULT_API_OS): Observable<Response<Void>> {
        return endpoints.requestAccessCode(app, delay, os)
    }

    fun authenticateAccessCode(app: String, code: String): Observable<Response<String>> {
        return endpoints.authenticateAccessCode(app, code)
    }
}
