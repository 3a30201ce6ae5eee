/*
 * Retrofit declaration of a GET for user configuration, emitting each raw string response.
 */
package unnamed

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ConfigEndpoints {
    @GET("/switchboard/android/user.php")
    fun requestUserConfig(@QueryMap queryParameters: Map<String, String>): rx.Observable<Response<String>>
}
