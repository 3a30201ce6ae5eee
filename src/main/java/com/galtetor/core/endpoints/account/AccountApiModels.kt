package com.galtetor.core.endpoints.account

/**
 * Data object models for client/server communication.
 */
object AccountApiModels {
    /**
     * Snake_case names match the JSON keys under Gson's default field naming.
     */
    data class SignupResponse(val token: String, val tracking_id: String, val retention_experiment: Int?)
    data class LoginResponse(val token: String, val tracking_id: String)
}
