/*
 * Retrofit declaration of the single manifest update: a PUT to the encoded base path with ts and
 * range query parameters and a raw byte body.
 */
package unnamed

import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

internal interface ManifestService {
    @PUT("/{base_endpoint}/")
    fun updateManifest(@Path("base_endpoint", encoded = true) baseEndpoint: String,
                       @Query("ts") timestamp : String,
                       @Query("range") range: String,
                       @retrofit2.http.Body body: ByteArray): Observable<Response<ByteArray>>
}
