/*
 * Declares the family vault HTTP calls as a Retrofit interface that FamilyVaultApi instantiates;
 * each method returns a cold Observable, so its request is sent only when subscribed.
 */
package com.galtetor.core.endpoints.familyvault

import com.galtetor.core.endpoints.familyvault.FamilyVaultApiModels.JoinVaultResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Retrofit definition of the family vault endpoints.
 */
internal interface Endpoints {
    @POST("/family/vaults/")
    fun createVault(@Query("name") name: String): Observable<String>

    @DELETE("/family/vaults/{vault_id}/")
    fun leaveVault(@Path("vault_id") vaultId: String): Observable<List<String>>

    @POST("/family/invite/{code}/")
    fun joinVault(@Path("code") code: String): Observable<JoinVaultResponse>

    /**
     * This uses the same path as leaveVault, and only the POST method separates creating an
     * invitation from the DELETE that leaves the vault.
     */
    @POST("/family/vaults/{vault_id}/")
    fun createVaultInvitation(@Path("vault_id") vaultId: String): Observable<String>

    @GET("/family/vaults/")
    fun listVaults(): Observable<List<String>>
}
