/*
 * Declares the Retrofit routes for signed account calls. GET and POST on /key/ fetch a key and
 * send raw bytes for a byte reply. POST and PUT on /account/auth/ handle the two access-code
 * steps.
 */
package com.galtetor.core.endpoints.account

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import rx.Observable
internal interface AuthenticatedEndpoints {
    @GET("/key/") fun getPublicKey(): Observable<Response<ByteArray>>

    @POST("/key/") fun decryptData(@retrofit2.http.Body data: ByteArray): Observable<Response<ByteArray>>

    /**
     * Response<Void> exposes only the status and headers, and a null os is left out of the query
     * string.
     */
    @POST("/account/auth/") fun requestAccessCode(@Query("app") app: String,
                                                  @Query("delay") delay: Int,
                                                  @Query("os") os: String?): Observable<Response<Void>>

    @PUT("/account/auth/") fun authenticateAccessCode(@Query("app") app: String,
                                                      @Query("code") code: String): Observable<Response<String>>
}
