/*
 * Declares the Retrofit routes used without an auth token: requesting an access code, creating an
 * account, and redeeming a code for a login token. Every argument travels as a query parameter,
 * and a null for any nullable one leaves that parameter out of the URL.
 */
package com.galtetor.core.endpoints.account

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import rx.Observable
/**
 * Rx service declaration
 */
internal interface SignupEndpoints {
    /**
     * Shares its path with login below, and only the HTTP method tells them apart: POST requests a
     * code and PUT redeems it.
     */
    @POST("/account/login/") fun requestAccessCode(@Query("app") app: String,
                                                   @Query("key") key: String,
                                                   @Query("device") device: String,
                                                   @Query("email") email: String,
                                                   @Query("bundle") bundle: String?,
                                                   @Query("description") description: String?,
                                                   @Query("lang") lang: String?,
                                                   @Query("os") os: String?): Observable<Response<Void>>

    /**
     * force is a nullable Boolean. Null omits it, while true or false is sent as that text.
     */
    @POST("/signup/v3.1/") fun signup(@Query("app") app: String,
                                      @Query("key") key: String,
                                      @Query("device") device: String,
                                      @Query("email") email: String,
                                      @Query("description") description: String?,
                                      @Query("lang") lang: String?,
                                      @Query("force") force: Boolean?,
                                      @Query("bundle") bundle: String?,
                                      @Query("os") os: String?): Observable<Response<AccountApiModels.SignupResponse>>

    /**
     * Gson reads the JSON reply into LoginResponse, which holds token and tracking_id.
     */
    @PUT("/account/login/") fun login(@Query("app") app: String,
                                      @Query("code") code: String): Observable<Response<AccountApiModels.LoginResponse>>
}
