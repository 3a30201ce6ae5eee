/*
 * Retrofit GET endpoints for file, chunk and preview downloads. base_endpoint is passed encoded so
 * the caller's multi-segment prefix keeps its slashes, while the record, chunk and previewType
 * values are path-escaped.
 */
package unnamed

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

internal interface FilesService {
    @GET("/{base_endpoint}/{record}/")
    fun downloadFile(@Path("base_endpoint", encoded = true) baseEndpoint: String, @Path("record") record: String): Observable<Response<ByteArray>>

    @GET("/{base_endpoint}/{record}/chunks/{chunk}/")
    fun downloadChunk(
            @Path("base_endpoint", encoded = true) baseEndpoint: String,
            @Path("record") record: String,
            @Path("chunk") chunkId: String): Observable<Response<ByteArray>>

    /**
     * FilesApi passes "thumbnail" or "preview" as previewType.
     */
    @GET("/{base_endpoint}/{record}/{previewType}/")
    fun downloadPreview(
            @Path("base_endpoint", encoded = true) baseEndpoint: String,
            @Path("record") record: String,
            @Path("previewType") cat: String): Observable<Response<ByteArray>>
}
