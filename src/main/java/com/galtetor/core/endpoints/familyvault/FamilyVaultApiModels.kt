/*
 * Holds the response bodies that Gson maps by field name, so underscored names such as tracking_id
 * match the JSON keys directly.
 */
package com.galtetor.core.endpoints.familyvault

object FamilyVaultApiModels {
    data class JoinVaultResponse(val vault: String, val vaults: List<String>)

    data class SignupResponse(val token: String, val tracking_id: String, val vaults: List<String>, val vault: String, val retention_experiment: Int?)

    data class LoginResponse(val token: String, val tracking_id: String, val vault: String, val vaults: List<String>, val first_time: Boolean)

}
