/*
 * Declares the signup and login calls for FamilyVaultSignupApi, sending every argument as a query
 * parameter with no request body.
 */
package com.galtetor.core.endpoints.familyvault

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Retrofit definition of the family vault signup and login endpoints.
 */
internal interface SignupEndpoints {
    /**
     * Response<Void> lets the caller judge the code from the HTTP status alone, and the body is
     * discarded.
     */
    @POST("/family/signup/{code}/")
    fun validateCode(@Path("code") code: String,
                     @Query("app") app: String,
                     @Query("key") key: String): Observable<Response<Void>>

    @POST("/family/signup/")
    fun signup(@Query("app") app: String,
               @Query("key") key: String,
               @Query("device") device: String,
               @Query("email") email: String,
               @Query("description") description: String?,
               @Query("lang") lang: String?,
               @Query("invite") invite: String?): Observable<Response<com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.SignupResponse>>

    @PUT("/family/login/")
    fun login(@Query("app") app: String,
               @Query("code") code: String,
               @Query("invite") invite: String?): Observable<Response<com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.LoginResponse>>
}
