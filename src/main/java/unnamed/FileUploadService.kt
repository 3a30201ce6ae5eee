/*
 * Retrofit declaration of the upload endpoints, each returning an Observable of the raw Response.
 * base_endpoint is marked encoded, so a multi-segment prefix such as family/vaults/abc/files keeps
 * its slashes, while the other path values are escaped.
 */
package unnamed

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import okhttp3.RequestBody
import rx.Observable

internal interface FileUploadService {
    /**
     * The verify call expects no body, hence Response<Void>.
     */
    @GET("/{base_endpoint}/{record}/verify/")
    fun verifyFile(@Path("base_endpoint", encoded = true) baseEndpoint: String,
                   @Path("record") record: String): Observable<Response<Void>>

    /**
     * The only call here whose body is an OkHttp RequestBody, so the caller sets its media type.
     */
    @PUT("/files/chunks/{chunk}/{subchunk}/")
    fun uploadChunk(@Path("chunk") localRecordId: String,
                    @Path("subchunk") receivedId: String,
                    @retrofit2.http.Body body: RequestBody): Observable<Response<ByteArray>>

    /**
     * FileUploadApi.uploadPreview passes "thumbnail" or "preview" as previewType and sends the
     * hash in the X-KS-Hash header.
     */
    @PUT("/{base_endpoint}/{record}/{previewType}/")
    fun uploadPreview(@Path("base_endpoint", encoded = true) baseEndpoint: String,
                      @Path("record") record: String,
                      @Path("previewType") isThumbnail: String,
                      @Header("X-KS-Hash") mac: String,
                      @retrofit2.http.Body body: ByteArray): Observable<Response<ByteArray>>

    @PUT("/{base_endpoint}/{record}/")
    fun uploadFile(@Path("base_endpoint", encoded = true) baseEndpoint: String,
                   @Path("record") localRecordId: String,
                   @retrofit2.http.Body body: ByteArray): Observable<Response<ByteArray>>
}
