/*
 * Retrofit declaration of the payment verification call: a PUT with sku and provider as query
 * parameters and the purchase token as body.
 */
package unnamed

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query
import rx.Observable

internal interface PaymentsApi {
    @PUT("/v1/payments/")
    fun verifyPayment(
            @Query("product_id") sku: String,
            @Body token: String,
            @Query("provider") provider: String = "google"): Observable<Response<Void>>
}
